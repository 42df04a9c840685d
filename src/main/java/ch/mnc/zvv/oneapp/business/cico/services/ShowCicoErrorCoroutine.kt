/*
 * Reports a cico user error by passing a localized message and the session to
 * service.handleFailure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.integration.R

import com.zalririx.sdk.api.Session

import app.failure.ApiFailure

internal class ShowCicoErrorCoroutine(
    private val phoneNumber: String,
    private val subject: String,
    private val service: ZalririxCicoService,
    private val session: Session?,
) {
    suspend fun run(error: ApiFailure): Boolean {
        error.toString()
        service.handleFailure(
            session,
            requireAppContext().getString(R.string.cico_user_error),
        )
        // Returns false whatever the ApiFailure.
        return false
    }
}
