/*
 * Passes single values to MapActivity, choosing the action by kind and casting the untyped
 * argument to the type that action expects. Kinds 0 to 9 cover the loading dialog, zone filters,
 * trips, error messages, trip endpoints, line details, overlays, map-state changes, loaded stops
 * and stop selection. Any other kind clears the registered phone number. An argument of the wrong
 * type fails with ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.map

import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.extensions.logErrorHandler
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import cluster.StopClusterItem
import databinding.ActivityMapBinding
import dialogs.DialogUtils
import kotlinx.coroutines.launch

class MapEventHandler(val kind: Int, val activity: MapActivity) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val condition = p1 as Boolean
                // Any earlier dialog is dismissed first, so true replaces it with a new loading
                // dialog and false only hides it.
                activity.alertDialog?.dismiss()
                if (condition) {
                    val dialog = DialogUtils.showLoadingDialog(activity, null)
                    activity.alertDialog = dialog
                }
            }
            1 -> {
                val filters = p1 as MapZonesFilter?
                filters?.let { activity.applyZonesFilter(it) }
            }
            2 -> {
                val trips = p1 as List<TripResponse.Trip>?
                if (trips != null && trips.isNotEmpty()) {
                    // Only a non-empty list switches to ITINERARY and shows the trips. The first
                    // trip goes to ShowTripOnMap in a launched coroutine.
                    activity.getMapViewModel().mapState.value = MapState.ITINERARY
                    activity.showTrips(trips)
                    val firstTrip = trips.first()
                    activity.lifecycleScope.launch(logErrorHandler()) {
                        ShowTripOnMap(activity, firstTrip).run()
                    }
                }
            }
            3 -> {
                val messageId = p1 as Int?
                val binding = activity.binding as ActivityMapBinding?
                binding?.loadingOverlay?.visibility = View.GONE
                // messageId must be a non-null string resource id; a null one throws after the
                // overlay is already hidden.
                val messageText = activity.getString(messageId!!)
                DialogUtils.showMessageDialog(activity, messageText)
            }
            4 -> {
                val trip = p1 as TripResponse.Trip?
                if (trip != null) {
                    val originStop = trip.origin.toSimpleStop()
                    // A null trip leaves both originStop and destinationStop unchanged.
                    activity.originStop = originStop
                    val destinationStop = trip.destination.toSimpleStop()
                    activity.destinationStop = destinationStop
                }
            }
            5 -> {
                val departure = p1 as DepartureElement?
                if (departure != null) {
                    activity.lifecycleScope.launch(logErrorHandler()) {
                        // AwaitMapJobDisplayLineDetails suspends on loadMapJob, so it runs in a
                        // launched coroutine and does not block this call.
                        AwaitMapJobDisplayLineDetails(activity, departure).run()
                    }
                }
            }
            6 -> {
                activity.updateOverlays()
            }
            7 -> {
                val newState = p1 as MapState
                activity.loadDepartureStops()
                activity.updateLiveMap()
                // Leaving a station state drops that tracker's selection, and entering it keeps
                // the selection. Example: moving to BIKES_STATIONS clears the zone selection but
                // keeps the stop tracker's.
                if (newState != MapState.MOBILITY_STATION) {
                    activity.getZoneTracker().clearSelection()
                }
                if (newState != MapState.BIKES_STATIONS) {
                    activity.getStopTracker().clearSelection()
                }
            }
            8 -> {
                val dbStops = (p1 as LinkedHashSet<Stop>?)!!
                val stopItems = activity.stopItems
                val existingStops = stopItems.map { it.stop }.toSet()
                // Only stops that are not on the map yet
                val newStops = dbStops.toMutableSet()
                // Example: existing {A, B} and incoming {B, C} add only C. Membership here depends
                // on Stop equality.
                newStops.removeAll(existingStops)
                for (n in newStops) {
                    val c = StopClusterItem(n, false)
                    stopItems.add(c)
                    // The stops preference is read for each new stop. When it is off, the item
                    // still joins stopItems but is not added to the cluster manager.
                    val stopsPref = activity.getMapViewModel().mapPreferences.getStopsPref()
                    if (stopsPref) {
                        val manager = activity.clusterManager
                            ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                        manager.addItem(c)
                    }
                }
                // cluster() runs even when no stop was new, and a missing cluster manager throws
                // UninitializedPropertyAccessException here.
                val clusterManager = activity.clusterManager
                if (clusterManager != null) {
                    clusterManager.cluster()
                } else {
                    throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                }
            }
            9 -> {
                val clusterItem = p1 as StopClusterItem?
                if (clusterItem != null) {
                    activity.selectStopOnMap(clusterItem)
                }
            }
            else -> {
                activity.clearRegisteredPhoneNumber()
            }
        }
    }
}
