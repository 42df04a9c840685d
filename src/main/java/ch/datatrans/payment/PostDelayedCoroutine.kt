package ch.datatrans.payment

import kotlinx.coroutines.delay

/**
 * Posts both events of the view model, after a short delay when [postDelay] is set.
 */
suspend fun postDelayedCoroutine(postDelay: Boolean, viewModel: ResultViewModel) {
    if (postDelay) delay(200L)
    // Trigger is posted before notify; postValue allows calling this off the main thread.
    viewModel.triggerEvent.postValue(Unit)
    viewModel.notifyEvent.postValue(Unit)
}
