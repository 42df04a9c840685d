/*
 * Handles the passes list from Zalririx by deleting every SwissPass it contains. It collects their
 * ids into one list that all PassRemovalCallback instances share. The completion runs at once when
 * there are none, or after the last deletion succeeds. Fetch errors go to handleFailure with a
 * message.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.util.Objects
import app.ui.support.UiHelpers.requireAppContext

class PassesFetchCallback(
	private val completion: Runnable,
	private val session: Session,
	private val service: ZalririxCicoService,
) : User.GetPassesDispatcher {
	
	override fun onResult(result: PagedContainer<Pass>) {
		result.items.size
		
		val passIds = ArrayList<String>()
		
		(result.items).forEach { pass ->
			Objects.toString(pass)
			// Other pass types are left in place.
			if (pass is SwissPass) {
				// A SwissPass with a null id makes !! throw.
				pass.id()!!.also(passIds::add)
			}
		}
		
		if (passIds.isEmpty()) {
			completion.run()
		} else {
			// The loop runs over a copy because each PassRemovalCallback removes ids from passIds,
			// possibly while the loop is still going. Example: ids [a, b]; success for a leaves
			// [b], success for b leaves [] and runs the completion.
			ArrayList(passIds).forEach { item ->
				session.user.deletePass(item, PassRemovalCallback(passIds, item, completion))
			}
		}
	}
	
	override fun onNetworkError(e: IOException) {
		service.handleFailure(
			session,
			"${requireAppContext().getString(R.string.network_failure)}\n${e.message}"
		)
	}
	
	override fun onAuthError() {
		service.handleFailure(session, "Auth error get passes with Zalririx")
	}
	
	override fun onServerError() {
		service.handleFailure(session, "Server error get passes with Zalririx")
	}
	
	override fun onUnknownError(e: Exception) {
		service.handleFailure(session, "Unknown error get passes with Zalririx: ${e.message}")
	}
	
	override fun onNotFound() {
		service.handleFailure(session, "Not found get passes with Zalririx")
	}
}
