// The activity-result side of MapActivityListener, which nothing registers as a result callback, moved here as it stood:
// its kinds call HandleLocationPermissionResult, HandleNotificationPermissionResult and logTripActions, which no file defines.
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.logErrorHandler
import ch.mnc.zvv.oneapp.extensions.logTripActions
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

class MapActivityListenerUnbuilt(val kind: Int, val activity: MapActivity) :
    d.b_2<Any?> {

    /**
     * For kind 0 and 1, result must be a va.l_2 or the cast throws. Other kinds ignore result.
     */
    override fun a(result: Any?) {
        val activity = this.activity
        
        when (kind) {
            0 -> {
                val permissionResult = result as va.l_2
                activity.lifecycleScope.launch {
                    HandleLocationPermissionResult(activity, permissionResult).run()
                }
            }
            1 -> {
                val permissionResult = result as va.l_2
                activity.lifecycleScope.launch(logErrorHandler()) {
                    HandleNotificationPermissionResult(activity, permissionResult).run()
                }
            }
            else -> {
                // Origin, destination and selected trip must all be set here, or the !! throws
                // before anything is logged.
                val originStop = activity.originStop!!
                val destinationStop = activity.destinationStop!!
                val selectedTrip = activity.getMapViewModel().selectedTrip
                val value = selectedTrip.value!!
                logTripActions(activity, originStop, destinationStop, value as TripResponse.Trip, SaleFunnel.TimetableMap)
            }
        }
    }
}
