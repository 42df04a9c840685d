/*
 * Loads the settings for a set of multicards from the API and wraps that request and its retry
 * rule as suspend function objects.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Multicard
import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.Settings
import kotlin.coroutines.Continuation

private suspend fun MulticardViewModel.loadSettings(multicards: List<Multicard>): Settings {
    // Tokens are joined by commas, so cards with tokens a and b send "a,b". A null push
    // registration id is sent as an empty string.
    return ApiClient.getApi().getSettings(
            multicards.joinToString(",") { it.transactionAccessToken },
            pushRegistrationId ?: "",
            ""
    )
}

/** The request of [MulticardViewModel.loadSettings]: the settings for the given cards. */
class FetchSettingsCoroutine(
    private val viewModel: MulticardViewModel,
    private val multicards: List<Multicard>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Settings {
    override suspend fun invoke(): Settings = viewModel.loadSettings(multicards)
}

/** The retry of [MulticardViewModel.loadSettings]: a forced sync tries a failed request once more. */
class ShouldFetchSettingsCoroutine(
    private val forceSync: Boolean,
    @Suppress("UNUSED_PARAMETER") viewModel: MulticardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Result<Settings>) -> Boolean {
    /**
     * This flag is kept across calls, so one instance allows at most one retry over its lifetime.
     */
    private var retried = false

    override suspend fun invoke(result: Result<Settings>): Boolean {
        // Only a failed result under forced sync is retried. The first such failure returns true
        // and any later call returns false.
        if (!forceSync || retried || result.isSuccess) return false
        retried = true
        return true
    }
}
