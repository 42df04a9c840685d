/*
 * Receives the result of creating the customer's SwissPass with Zalririx. On success it stores the
 * new pass id on the service and continues with refreshPasses, passing the completion along. Every
 * failure goes to handleFailure with the session and a message naming the failure. On those
 * failure paths this callback neither runs the completion nor updates the stored id.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException
import app.ui.support.UiHelpers.requireAppContext

class PassCreatedCallback(
	private val service: ZalririxCicoService,
	private val session: Session,
	private val completion: Runnable,
) : User.CreatePassDispatcher {
	
	override fun onResult(result: Pass) {
		result.id()
		result.toString()
		// Storing the id lets the next sync choose refresh or deletion over creating the pass
		// again.
		service.zalririxRegisteredSwissPassId = result.id()
		service.refreshPasses(session, completion)
	}
	
	override fun onNetworkError(e: IOException) {
		service.handleFailure(
			session,
			"${requireAppContext().getString(R.string.network_failure)}\n${e.message}"
		)
	}
	
	override fun onAuthError() {
		service.handleFailure(session, "Auth error create pass with Zalririx")
	}
	
	override fun onServerError() {
		service.handleFailure(session, "Server error create pass with Zalririx")
	}
	
	override fun onPersonalDataNotMatchingCardData() {
		service.handleFailure(session, "Personal data not matching card data create pass with Zalririx")
	}
	
	override fun onZoneNotFound() {
		service.handleFailure(session, "Zone not found create pass with Zalririx")
	}
	
	override fun onPassActiveOnAnotherDevice() {
		service.handleFailure(session, "Pass active on another device create pass with Zalririx")
	}
	
	override fun onPassCannotBeCreated() {
		service.handleFailure(session, "Pass cannot be created create pass with Zalririx")
	}
	
	override fun onAlreadyExists() {
		service.handleFailure(session, "Already exists create pass with Zalririx")
	}
	
	override fun onUnknownError(e: Exception) {
		// Only this failure and the network failure include the exception message.
		service.handleFailure(session, "Unknown error create pass with Zalririx: ${e.message}")
	}

	override fun onNotFound() {
		service.handleFailure(session, "Not found create pass with Zalririx")
	}
}
