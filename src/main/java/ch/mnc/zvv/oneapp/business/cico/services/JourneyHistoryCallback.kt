/*
 * Turns a callback-style lookup of one historical journey into a coroutine result by resuming the
 * continuation it was given. A non-null journey resumes it with a value. Every other outcome,
 * including a null result, resumes it with an Exception whose message names the journey id, the
 * cause's message, or a localized network-failure string.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.ui.support.UiHelpers

/**
 * The caller owns the continuation and must hand this object to the provider while the coroutine
 * is suspended. Each callback resumes it once, so a second callback on the same instance would
 * make the continuation throw IllegalStateException.
 */
class JourneyHistoryCallback(
    private val continuation: kotlinx.coroutines.CancellableContinuation<JourneyV3>,
    private val journeyId: String
) : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {

    override fun onResult(journey: JourneyV3?) {
        // A null result counts as a failure, so the awaiting code gets either a non-null JourneyV3
        // or an exception.
        if (journey != null) {
            continuation.resume(journey)
        } else {
            continuation.resumeWithException(Exception("No journey returned for id $journeyId"))
        }
    }

    override fun onNetworkError(e: IOException) {
        // The IOException is dropped; only the localized text from the app context reaches the
        // caller.
        continuation.resumeWithException(
            Exception(UiHelpers.requireAppContext().getString(R.string.network_failure))
        )
    }

    override fun onNotFound() {
        continuation.resumeWithException(Exception("No journey with id $journeyId found"))
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error getting history with Zalririx"))
    }

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error getting history with Zalririx"))
    }

    override fun onUnknownError(cause: Exception) {
        continuation.resumeWithException(
            Exception("Unknown error getting history with Zalririx: ${cause.message}")
        )
    }
}
