package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Observer for Lifecycle.Event.ON_RESUME events.
 * Refreshes the saved trips (debounced) when the home screen becomes visible.
 */
class HomeResumeObserver(
    private val viewModel: HomeViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refreshTrips(viewModel.callback)
        }
    }
}
