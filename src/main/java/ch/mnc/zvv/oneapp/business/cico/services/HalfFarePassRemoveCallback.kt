/*
 * Bridges the SDK's delete-pass callbacks for the half-fare pass onto a suspended coroutine,
 * resuming it once per outcome. Network, server and unknown errors resume with an exception. Auth
 * error and not found are logged and resume normally, the same as a successful removal.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.User
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

class HalfFarePassRemoveCallback(private val continuation: Continuation<Unit>) : User.DeletePassDispatcher {
	override fun onResult(result: Unit) {
		continuation.resume(Unit)
	}

	override fun onNetworkError(e: IOException) {
		// Unlike the other failures, this one is thrown into the coroutine without logging.
		continuation.resumeWithException(e)
	}

	override fun onAuthError() {
		Timber.e("Auth error: Failed to remove half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onServerError() {
		Timber.e("Server error: Failed to remove half-fare pass for main user")
		continuation.resumeWithException(Exception("Server error: Failed to remove half-fare pass for main user"))
	}

	override fun onNotFound() {
		Timber.e("Not found: Failed to remove half-fare pass for main user")
		// A missing pass is logged, then treated like a successful removal by the caller.
		continuation.resume(Unit)
	}

	override fun onUnknownError(e: Exception) {
		Timber.e(e, "onUnknownError Failed to remove half-fare pass for main user")
		continuation.resumeWithException(e)
	}

}
