/*
 * Collects the view model's event flow, suspending while it runs, and forwards each navigation
 * event to its matching navigate function.
 */
package ch.sbb.swisspass

internal suspend fun SwissPassViewModel.observeFlowContinuation() {
    _stateBuilder.mutableEvents.collect {
        when (it) {
            is Events.NavigateToMobileLogin -> navigateToMobileLogin(it.activity)
            is Events.NavigateToAgbConfirmation -> navigateToAgbConfirmation(
                it.activity,
                it.bearerToken,
            )
        }
    }
}
