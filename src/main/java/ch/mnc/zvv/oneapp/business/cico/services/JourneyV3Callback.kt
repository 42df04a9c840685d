/*
 * Adapts each journey-lookup callback to the suspended caller, so the caller gets either a
 * CicoJourney or an Exception whose message names the failure kind.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.ui.support.UiHelpers

/**
 * Turns the Zalririx journey callback into a coroutine result. Each branch resumes the continuation
 * once, with a CicoJourney or an exception.
 */
class JourneyV3Callback(val continuation: CancellableContinuation<Any?>) : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
    override fun onAuthError() = continuation.resumeWithException(Exception("Auth error getting journey with Zalririx"))
    /**
     * The IOException is not passed on; the message is the app's localized network-failure text,
     * read through the app context.
     */
    override fun onNetworkError(e: IOException) = continuation.resumeWithException(Exception(UiHelpers.requireAppContext().getString(R.string.network_failure)))
    override fun onServerError() = continuation.resumeWithException(Exception("Server error getting journey with Zalririx"))
    /**
     * Only the cause's message goes into the text, and the original exception is not attached.
     */
    override fun onUnknownError(e: Exception) = continuation.resumeWithException(Exception("Unknown error getting journey with Zalririx: ${e.message}"))
    override fun onNotFound() = continuation.resumeWithException(Exception("Not found"))
    override fun onResult(result: JourneyV3?) {
        // A null result ends the same way as onNotFound, with the same "Not found" message.
        result?.let {
            continuation.resume(CicoJourney(it))
        } ?: continuation.resumeWithException(Exception("Not found"))
    }
}
