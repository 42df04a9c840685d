/*
 * Receives the Zalririx SDK's outcome for a create-pass request and turns it into state on the
 * cico service. The one success path, onResult, records the new pass id, marks Zalririx configured
 * and then runs the optional completion callback. Every other outcome hands the session and a
 * message to service.handleFailure instead, so the completion callback is not run on failure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.integration.R

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User

import java.io.IOException

class CreatePassCallback(
    private val service: ZalririxCicoService,
    private val session: Session?,
    private val completionCallback: Runnable?,
) : User.CreatePassDispatcher {
    override fun onAlreadyExists() {
        service.handleFailure(session, "Already exists create pass with Zalririx")
    }

    override fun onAuthError() {
        service.handleFailure(session, "Auth error create pass with Zalririx")
    }

    override fun onNetworkError(e: IOException) {
        // Only the network case uses a localized string, followed on a new line by the exception's
        // message.
        service.handleFailure(session, requireAppContext().getString(R.string.network_failure) + "\n" + e.message)
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found create pass with Zalririx")
    }

    override fun onPassActiveOnAnotherDevice() {
        service.handleFailure(session, "Pass active on another device create pass with Zalririx")
    }

    override fun onPassCannotBeCreated() {
        service.handleFailure(session, "Pass cannot be created create pass with Zalririx")
    }

    override fun onPersonalDataNotMatchingCardData() {
        service.handleFailure(session, "Personal data not matching card data create pass with Zalririx")
    }

    override fun onResult(pass: Pass) {
        // The id and flag are set before the callback runs, so the callback sees the configured
        // state; HalfFarePassSyncCoroutine later reads this id to decide whether to delete the
        // pass.
        service.zalririxRegisteredHalfPassId = pass.id()
        service.zalririxConfigured = true
        completionCallback?.run()
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error create pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        service.handleFailure(session, "Unknown error create pass with Zalririx: " + e.message)
    }

    override fun onZoneNotFound() {
        service.handleFailure(session, "Zone not found create pass with Zalririx")
    }
}
