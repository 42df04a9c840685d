/*
 * Starts a saved-trip refresh in the home view model's scope, so it is cancelled when the view
 * model is cleared.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LifecycleLaunchBlock(private val homeViewModel: HomeViewModel) {

    operator fun invoke(runnable: Runnable) {
        homeViewModel.viewModelScope.launch {
            TicketLoadContinuation(homeViewModel)()
        }
    }
}
