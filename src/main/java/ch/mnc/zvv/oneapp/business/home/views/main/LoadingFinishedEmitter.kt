package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository

/**
 * Loads the subscriptions, then emits false to the loading flag.
 */
internal class LoadingFinishedEmitter(private val viewModel: RefreshViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form that RefreshViewModel launches, with the coroutine's completion, which it does not keep. */
    constructor(viewModel: RefreshViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    /**
     * The repository must be a HafasSubscriptionRepository, or the cast throws.
     */
    suspend fun load() {
        (viewModel.repository as HafasSubscriptionRepository).loadSubscriptions(false)
        // Reached only after loading returns, so a failed load leaves the flag unchanged.
        viewModel.isLoading.emit(false)
    }
}
