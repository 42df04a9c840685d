/*
 * Ties TicketsViewModel work to lifecycle events: each resume starts initialize in viewModelScope
 * and keeps the job so that pause or stop can cancel it, then launches the collectors again.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TicketsLifecycleObserver(
    private val viewModel: TicketsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.lifecycleJob = viewModel.viewModelScope.launch { with(viewModel) { initialize() } }
                // These collectors are not held in lifecycleJob, so pause does not cancel them and
                // each resume adds another pair.
                viewModel.launchCollectors()
            }
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                viewModel.lifecycleJob?.cancel()
                viewModel.lifecycleJob = null
            }
            else -> Unit
        }
    }
}
