/*
 * Builds and runs the map's actions, chosen by actionId when invoked. Ids 0 to 2 create the live
 * vehicle, mobility station and bike layers, each bound to the activity's lifecycleScope. Id 3
 * creates the layers sheet and hands it a runner for id 4 as its callback. Id 4 applies the
 * current map options to every layer, and any other id opens the system settings.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeUpdatesJob
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleLayer
import ch.mnc.zvv.oneapp.extensions.getMainContext
import kotlinx.coroutines.launch

class MapActionRunner(private val activity: MapActivity, private val actionId: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                MapActivity.REQUEST_NONE
                RealtimeVehicleLayer(activity.lifecycleScope)
            }
            1 -> {
                MapActivity.REQUEST_NONE
                MobilityStationsLayer(activity.lifecycleScope)
            }
            2 -> {
                MapActivity.REQUEST_NONE
                PublibikeMapItems(activity.lifecycleScope)
            }
            3 -> {
                MapActivity.REQUEST_NONE
                // The callback is a runner with id 4, so invoking it reapplies all options to the
                // map.
                MapLayersSheet(activity.getViewModel4().mapOptions, MapActionRunner(activity, 4))
            }
            4 -> {
                MapActivity.REQUEST_NONE
                val tracker = activity.getRealtimeTracker()
                // The live layer follows the option at once: updateLiveMap shows its vehicles, collected on the main thread, or clears them
                activity.updateLiveMap()
                if (activity.getViewModel4().mapOptions.liveMapPref) {
                    // A job is started only when none exists, so turning the option on twice never
                    // runs two update streams.
                    if (tracker.job == null) tracker.job = tracker.scope.launch(getMainContext()) { tracker.RealtimeUpdatesJob() }
                    // The vehicles of the area shown, as after a camera move: the stream waits for its box
                    MapCameraIdleListener(activity, activity.getGoogleMap()).onCameraIdle()
                } else {
                    // Clearing the job reference lets a later switch-on pass the null check above
                    // and start a fresh stream.
                    tracker.clearVehicles(false)
                    val job = tracker.job
                    job?.cancel()
                    tracker.job = null
                }
                activity.getViewModel4().loadLayers()
                activity.getViewModel4().mapOptions.tariffZonesPref
                if (!activity.getViewModel4().mapOptions.networkPref) activity.tileOverlay?.remove()
                // All items are removed first, so stops are never added twice, and they stay off
                // when stopsPref is false.
                activity.clusterManager.clearItems()
                if (activity.getViewModel4().mapOptions.stopsPref) activity.clusterManager.addItems(activity.stopItems)
                // Markers are refreshed for the visible bounds and zoom only in searchable modes
                // (DEFAULT, DEPARTURE, ADDRESSPOINT, MOBILITY_STATION, BIKES_STATIONS); in any
                // other case they are cleared.
                if (activity.getViewModel4().mapOptions.mobilityPref && activity.getViewModel4().hasSearchableMode()) {
                    val zoneTracker = activity.getZoneTracker()
                    zoneTracker.refreshVisibleMarkers(
                        activity.getGoogleMap().projection.visibleRegion.latLngBounds,
                        activity.getGoogleMap().cameraPosition.zoom
                    )
                } else activity.getZoneTracker().clearMarkers(true)
                if (activity.getViewModel4().mapOptions.bikesPref && activity.getViewModel4().hasSearchableMode()) {
                    val stopTracker = activity.getStopTracker()
                    stopTracker.refreshVisibleMarkers(
                        activity.getGoogleMap().projection.visibleRegion.latLngBounds,
                        activity.getGoogleMap().cameraPosition.zoom
                    )
                } else activity.getStopTracker().clearMarkers(true)
                // Reclustering runs after all item changes, so the markers drawn match the new
                // item set.
                activity.clusterManager.cluster()
                activity.updateOverlays()
                // invoke must return Any, so the branches that only act return Unit.
                Unit
            }
            else -> {
                MapActivity.REQUEST_NONE
                // For example, id 5 falls through to here and opens the device's settings screen.
                activity.startActivity(Intent("android.settings.SETTINGS"))
                Unit
            }
        }
    }
}
