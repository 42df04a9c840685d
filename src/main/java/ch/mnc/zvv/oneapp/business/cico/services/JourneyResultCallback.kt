/*
 * Turns the journey history provider's callback interface into a suspended coroutine. Each
 * callback resumes the held continuation with the page of journeys on success, or with an
 * Exception whose message names the kind of failure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A continuation can be resumed only once, so the provider must call exactly one of these methods
 * per request.
 */
class JourneyResultCallback(private val continuation: CancellableContinuation<PagedContainer<JourneyV3>>) :
    HistoricalDataProvider.GetJourneyV3sDispatcher {

    override fun onResult(t: PagedContainer<JourneyV3>) {
        continuation.resume(t)
    }

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error getting journeys with Zalririx"))
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error getting journeys with Zalririx"))
    }

    override fun onNetworkError(e: IOException) {
        // The network message comes from the app's string resources rather than from the
        // IOException.
        continuation.resumeWithException(Exception(requireAppContext().getString(R.string.network_failure)))
    }

    override fun onUnknownError(cause: Exception) {
        // Only the cause's message is kept in the new Exception.
        continuation.resumeWithException(Exception("Unknown error getting journeys with Zalririx: ${cause.message}"))
    }
}
