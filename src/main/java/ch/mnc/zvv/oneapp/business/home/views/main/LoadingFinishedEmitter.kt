package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository

/**
 * Loads the subscriptions, then emits false to the loading flag.
 */
internal class LoadingFinishedEmitter(private val viewModel: RefreshViewModel) {
    /**
     * The repository must be a HafasSubscriptionRepository, or the cast throws.
     */
    suspend fun load() {
        (viewModel.repository as HafasSubscriptionRepository).loadSubscriptions(false)
        // Reached only after loading returns, so a failed load leaves the flag unchanged.
        viewModel.isLoading.emit(false)
    }
}
