/*
 * Receives the Zalririx SDK's outcome for a delete-pass request. On success it clears the stored
 * half-fare pass id, marks Zalririx configured and runs the optional completion callback. Each
 * failure outcome goes to service.handleFailure with the session and a message instead, and the
 * completion callback is not run.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.integration.R

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

import java.io.IOException

class DeletePassCallback(
    private val service: ZalririxCicoService,
    private val session: Session?,
    private val completionCallback: Runnable?,
) : User.DeletePassDispatcher {
    override fun onAuthError() {
        service.handleFailure(session, "Auth error delete pass with Zalririx")
    }

    override fun onNetworkError(e: IOException) {
        service.handleFailure(session, requireAppContext().getString(R.string.network_failure) + "\n" + e.message)
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found delete pass with Zalririx")
    }

    override fun onResult(unit: Unit) {
        // Clearing the id means a later sync sees no registered pass.
        service.zalririxRegisteredHalfPassId = null
        service.zalririxConfigured = true
        completionCallback?.run()
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error delete pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        service.handleFailure(session, "Unknown error delete pass with Zalririx: " + e.message)
    }
}
