/*
 * Tracks one pass deletion in a batch whose ids share one mutable list. Each success removes its
 * id, and the success that empties the list runs the completion.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.User
import java.io.IOException

class PassRemovalCallback(
	private val passIds: ArrayList<String>,
	private val passId: String,
	private val completion: Runnable,
) : User.DeletePassDispatcher {
	
	override fun onResult(result: Unit) {
		passIds.remove(passId)
		// Completion runs once, on the last success. An id whose deletion fails stays listed, so
		// completion is not reached.
		if (passIds.isEmpty()) completion.run()
	}
	
	override fun onNetworkError(e: IOException) {
		e.message ?: ""
	}
	
	override fun onAuthError() {
	
	}
	
	override fun onServerError() {
	
	}
	
	override fun onUnknownError(e: Exception) {
		e.message ?: ""
	}
	
	override fun onNotFound() {
	
	}
}
