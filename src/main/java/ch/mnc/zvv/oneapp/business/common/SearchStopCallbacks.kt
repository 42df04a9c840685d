/*
 * Hands results back to a SearchStopActivity through one callback type whose integer kind picks
 * the handling. Kind 0 fills the result list, kinds 1 and 2 finish a pending current-location or
 * nearby-stops request, kind 3 shows an error, kind 4 returns the chosen stop, and any other kind
 * dismisses progress. Kinds 1 and 2 act only while pendingSource matches their tab, then clear it
 * so later results are ignored.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.location.Location
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.AddressSearchBinding
import dialogs.showErrorDialog
import host.BottomSheetHost.intentOf

class SearchStopCallbacks(private val activity: SearchStopActivity, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a List throws ClassCastException here; if the binding, list
                // or adapter is null, nothing is set.
                val listResult = it as List<Stop>
                ((activity.binding as AddressSearchBinding?)?.resultList?.adapter as BindingRecyclerAdapter<Stop>).setItems(
                    listResult
                )
            }

            1 -> {
                val location = it as Location?
                if (activity.pendingSource == NavigationTab.CurrentLocation) {
                    activity.viewModel.showing.value = false
                    // A null location throws here when it arrives while a current-location request
                    // is pending.
                    activity.viewModel.onLocationChanged(location!!)
                    activity.pendingSource = null
                }
            }

            2 -> {
                if (activity.pendingSource == NavigationTab.NearbyStops) {
                    activity.viewModel.searching.value = false
                    activity.viewModel.refresh()
                    activity.pendingSource = null
                }
            }

            3 -> activity.showErrorDialog(it as Int)

            4 -> {
                val stop = it as Stop?
                if (stop != null) {
                    if (stop.isCurrentLocation) {
                        // The stop is renamed before it goes into the result intent, so the caller
                        // receives the localized label.
                        stop.name = activity.getString(R.string.search_stop_current_location)
                    }
                    // The caller reads the stop and the original request under the keys "stop" and
                    // "request".
                    activity.setResult(
                        Activity.RESULT_OK,
                        intentOf(
                            "stop" to stop,
                            "request" to activity.request
                        )
                    )
                    activity.finish()
                } else {
                    // A null stop keeps the activity open and only shows a snackbar.
                    AppHelpers.showSnackbarRes(R.string.stop_search_current_location_not_found_error)
                }
            }
            else -> activity.dismissProgress()
        }
    }
}
