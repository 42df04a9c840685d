/*
 * Bridges the SDK's create-pass callbacks for the half-fare pass onto a suspended coroutine. Each
 * outcome resumes the continuation once. Network, server and unknown errors resume with an
 * exception. Auth error, data mismatch, zone not found, active on another device, already exists,
 * cannot be created and not found are logged and then resume normally. The awaiting code therefore
 * sees those outcomes exactly like a success.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

class HalfFarePassAddCallback(private val continuation: Continuation<Unit>) : User.CreatePassDispatcher {
	override fun onResult(result: Pass) {
		// Success carries no value; the created pass itself is not passed on.
		continuation.resume(Unit)
	}

	override fun onNetworkError(e: IOException) {
		Timber.e(e, "Failed to add half-fare pass for main user")
		continuation.resumeWithException(e)
	}

	override fun onAuthError() {
		Timber.e("Auth error: Failed to add half-fare pass for main user")
		// Auth failure is logged, then resumed normally rather than thrown.
		continuation.resume(Unit)
	}

	override fun onServerError() {
		Timber.e("Server error: Failed to add half-fare pass for main user")
		// No exception comes from the SDK here, so a new Exception with the logged text is thrown
		// into the coroutine.
		continuation.resumeWithException(Exception("Server error: Failed to add half-fare pass for main user"))
	}

	override fun onPersonalDataNotMatchingCardData() {
		Timber.e("Personal data not matching card data: Failed to add half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onZoneNotFound() {
		Timber.e("Zone not found: Failed to add half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onPassActiveOnAnotherDevice() {
		Timber.e("Pass active on another device: Failed to add half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onAlreadyExists() {
		Timber.e("Already exists: Failed to add half-fare pass for main user")
		// An existing pass is logged as a failure but, like the other business errors, resumes
		// without an exception.
		continuation.resume(Unit)
	}

	override fun onPassCannotBeCreated() {
		Timber.e("Pass cannot be created: Failed to add half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onNotFound() {
		Timber.e("Not found: Failed to add half-fare pass for main user")
		continuation.resume(Unit)
	}

	override fun onUnknownError(e: Exception) {
		Timber.e(e, "Failed to add half-fare pass for main user")
		continuation.resumeWithException(e)
	}
}
