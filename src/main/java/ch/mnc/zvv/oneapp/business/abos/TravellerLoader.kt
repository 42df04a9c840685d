/*
 * Selects the first preselected offer as the traveller, then cancels the view model's init job and
 * calls submitIfReady. If the offers are still null, it waits on the load-result LiveData and does
 * the same once they arrive.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.asFlow

public class TravellerLoader(private val viewModel: AboPurchaseViewModel) {
    public suspend fun load() {
        val travellers = viewModel.getPreselectedOffers()
        val first = travellers?.firstOrNull()
        // A non-null but empty offer list matches neither branch, so nothing is selected.
        if (travellers != null && first != null) {
            viewModel.getTravellerLiveData().value = first
            viewModel.getInitJob()?.cancel(null)
            viewModel.submitIfReady()
        } else if (viewModel.getPreselectedOffers() == null) {
            // Wait for the offers to load, then preselect the first traveller.
            viewModel.getLoadResult()
                .asFlow()
                .collect { result ->
                    if (result != null) {
                        // Runs for every non-null result; since asFlow never completes, load stays
                        // suspended in collect until its coroutine is cancelled.
                        val loaded = viewModel.getPreselectedOffers()?.firstOrNull()
                        if (loaded != null) {
                            viewModel.getTravellerLiveData().value = loaded
                            viewModel.getInitJob()?.cancel(null)
                            viewModel.submitIfReady()
                        }
                    }
                }
        }
    }
}
