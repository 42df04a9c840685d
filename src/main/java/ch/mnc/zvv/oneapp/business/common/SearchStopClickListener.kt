/*
 * Handles clicks in SearchStopActivity. Kind 0 uses a known current location at once. Otherwise it
 * asks for location permission, marks a current-location request as pending and shows progress,
 * which is dismissed after TIMEOUT_CURRENT_LOCATION. Any other kind flips noResultsState and
 * starts a search.
 */
package ch.mnc.zvv.oneapp.business.common

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.AddressSearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long, in ms, the progress waits for a current location. */
const val TIMEOUT_CURRENT_LOCATION = 10_000L

/**
 * Click handler for [SearchStopActivity]; [kind] selects the action.
 */
class SearchStopClickListener(private val activity: SearchStopActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val location = activity.viewModel.currentLocation.value
                if (location != null) {
                    activity.viewModel.onLocationChanged(location)
                } else {
                    activity.requestLocationPermission()
                    // This lets the kind 1 callback in SearchStopCallbacks act on the next
                    // location that arrives.
                    activity.pendingSource = NavigationTab.CurrentLocation
                    activity.viewModel.showing.value = true
                    activity.lifecycleScope.launch {
                        // Progress is dismissed after 10 s even if a location arrived sooner;
                        // since the job runs in lifecycleScope, it is cancelled when the activity
                        // is destroyed.
                        delay(TIMEOUT_CURRENT_LOCATION)
                        activity.dismissProgress()
                    }
                }
            }

            else -> {
                (activity.binding as AddressSearchBinding?)?.inputField?.clearFocus()
                // Each click flips the flag: true becomes false and calls triggerSearchStops,
                // while false or null becomes true and calls searchStops.
                if (activity.viewModel.noResultsState.value.value == true) {
                    activity.viewModel.noResultsState.value.value = false
                    activity.triggerSearchStops()
                } else {
                    activity.viewModel.noResultsState.value.value = true
                    activity.viewModel.searchStops()
                }
            }
        }
    }
}
