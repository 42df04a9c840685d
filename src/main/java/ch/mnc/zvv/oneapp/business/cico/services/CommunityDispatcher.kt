/*
 * Adapts the callback-based community request of TransitDataProvider to a suspended coroutine.
 * Each callback resumes the given continuation: with the CommunityConfig on success, or with a
 * failure carrying a message otherwise. A found config is also kept in CommunityConfigHolder.
 * Resuming a continuation a second time throws, so each instance serves a single request.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.services.TransitDataProvider
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.CancellableContinuation
import app.ui.support.UiHelpers.requireAppContext
import java.io.IOException
import timber.log.Timber

internal class CommunityDispatcher(
    private val continuation: CancellableContinuation<CommunityConfig>,
    private val communityConfigHolder: CommunityConfigHolder
) : TransitDataProvider.GetCommunityDispatcher {

    override fun onResult(result: Community) {
        val config = result.communityConfig()
        // A Community without a config counts as a failure, so the awaiting caller never receives
        // a null config.
        if (config != null) {
            // The config is stored before resuming, so the code that resumes already finds it in
            // the holder.
            communityConfigHolder.config = config
            continuation.resumeWith(Result.success(config))
        } else {
            continuation.resumeWith(
                Result.failure(Exception("CommunityConfig retrieved but empty"))
            )
        }
    }

    override fun onNotFound() {
        continuation.resumeWith(
            Result.failure(
                Exception("Not found getCommunity method with Zalririx")
            )
        )
    }

    override fun onServerError() {
        Timber.d("Server error getCommunity method with Zalririx")
        continuation.resumeWith(
            Result.failure(
                Exception("Server error getCommunity method with Zalririx")
            )
        )
    }

    override fun onAuthError() {
        continuation.resumeWith(
            Result.failure(
                Exception("Auth error getCommunity method with Zalririx")
            )
        )
    }

    override fun onNetworkError(error: IOException) {
        // The message is the localized network_failure text, a line break, then the IOException
        // message. A null message appears as "null".
        continuation.resumeWith(
            Result.failure(
                Exception(requireAppContext().getString(R.string.network_failure) + "\n" + error.message)
            )
        )
    }

    override fun onUnknownError(error: Exception) {
        continuation.resumeWith(
            Result.failure(
                Exception("Unknown error getCommunity method with Zalririx: " + error.message)
            )
        )
    }
}
