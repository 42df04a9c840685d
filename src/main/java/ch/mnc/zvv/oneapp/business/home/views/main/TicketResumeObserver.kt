/*
 * Each ON_RESUME launches a separate refresh coroutine in the view model's scope, tied to the view
 * model rather than to the lifecycle owner. Every other event falls through the empty else branch.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Observer for Lifecycle.Event.ON_RESUME events.
 * Refreshes the incidents when the view becomes visible.
 */
class TicketResumeObserver(
    private val ticketsViewModel: IncidentsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                ticketsViewModel.viewModelScope.launch {
                    TicketRefreshContinuation(ticketsViewModel)()
                }
            }
            else -> {}
        }
    }
}
