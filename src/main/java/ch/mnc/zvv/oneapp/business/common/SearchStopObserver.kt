package ch.mnc.zvv.oneapp.business.common

/**
 * Collects the view model's refresh events for the lifetime of the enclosing
 * coroutine; the flow never completes.
 */
suspend fun SearchStopActivity.SearchStopObserver() {
    // Events are handled one at a time, so a slow getSuggestions delays the next one.
    viewModel.refreshEvents.collect {
        viewModel.searchStops()
    }
}
