/*
 * Reports the outcome of deleting the registered SwissPass to the service: clearing the stored id
 * and refreshing on success, or calling handleFailure with a message on each error.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User
import java.io.IOException
import app.ui.support.UiHelpers.requireAppContext

/**
 * Handles the result of deleting the registered SwissPass. On success it clears
 * zalririxRegisteredSwissPassId so a later sync can create a new pass, then refreshes.
 */
class PassDeletedCallback(
	private val service: ZalririxCicoService,
	private val session: Session,
	private val completion: Runnable,
) : User.DeletePassDispatcher {
	override fun onResult(result: Unit) {
		// The id must be cleared before refreshPasses runs.
		service.zalririxRegisteredSwissPassId = null
		service.refreshPasses(session, completion)
	}
	
	override fun onNetworkError(e: IOException) {
		service.handleFailure(
			session,
			"${requireAppContext().getString(R.string.network_failure)}\n${e.message}"
		)
	}
	
	override fun onAuthError() {
		service.handleFailure(session, "Auth error 6-delete pass with Zalririx")
	}
	
	override fun onServerError() {
		service.handleFailure(session, "Server error 6-delete pass with Zalririx")
	}
	
	override fun onUnknownError(e: Exception) {
		service.handleFailure(session, "Unknown error 6-delete pass with Zalririx: ${e.message}")
	}

	override fun onNotFound() {
		service.handleFailure(session, "Not found 6-delete pass with Zalririx")
	}
}
