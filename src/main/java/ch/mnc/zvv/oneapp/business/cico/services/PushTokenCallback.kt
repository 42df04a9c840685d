/*
 * Bridges two callback styles onto one CancellableContinuation: Zalririx dispatcher outcomes and
 * Play services Task completion. A dispatcher success resumes with true. Each dispatcher failure
 * resumes with an exception whose message names the kind of failure. A completed Task resumes with
 * its result, with its exception, or with cancellation.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.ui.support.UiHelpers

/**
 * Turns Zalririx dispatcher callbacks and a Play services Task into one continuation. Only one
 * outcome may reach it, because a continuation can be resumed just once.
 */
class PushTokenCallback(
    private val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<Any?>,
    Dispatcher<Unit>, DispatcherWithAuthedApiCall {

    override fun onResult(t: Unit) {
        continuation.resume(true)
    }

    /**
     * The IOException itself is dropped; only the localized network-failure string reaches the
     * waiting code.
     */
    override fun onNetworkError(e: IOException) {
        continuation.resumeWithException(
            Exception(
                UiHelpers.requireAppContext().getString(
                    R.string.network_failure
                )
            )
        )
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error updating push token with Zalririx"))
    }

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error updating push token with Zalririx"))
    }

    override fun onUnknownError(cause: Exception) {
        // Only the cause's message is kept, so a null message appears as the text null.
        continuation.resumeWithException(Exception("Unknown error updating push token with Zalririx: ${cause.message}"))
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // Exception and cancellation are checked first because Task.getResult throws for failed or
        // cancelled tasks.
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled) {
            // Cancelling makes the suspended caller receive a CancellationException instead of a
            // value.
            continuation.cancel()
        } else {
            continuation.resume(task.result)
        }
    }
}
