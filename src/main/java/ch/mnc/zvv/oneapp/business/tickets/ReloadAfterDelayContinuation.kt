/*
 * Refreshes the ticket's validity display once a second and keeps doing so for as long as the view
 * model's scope is active.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReloadAfterDelayContinuation(
    private val viewModel: TicketDetailViewModel
) {
    suspend operator fun invoke() {
        delay(1000L)
        viewModel.updateValidityDisplay()
        viewModel.viewModelScope.launch {
            // Each pass launches a new instance in that scope, so cancelling the scope ends the
            // loop.
            ReloadAfterDelayContinuation(viewModel).invoke()
        }
    }
}
