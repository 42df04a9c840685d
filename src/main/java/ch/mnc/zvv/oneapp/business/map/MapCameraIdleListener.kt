/*
 * When the camera comes to rest, loads content for the visible region and narrows the realtime
 * vehicle stream to it. Stops, mobility zones and bike stations are refreshed or cleared according
 * to their mapOptions flags, and only in a searchable mode. The realtime filter is updated only
 * while the tracker is enabled or a vehicle is selected, which MapActivityListener.onMarkerClick
 * arranges.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.backgroundErrorHandler
import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.LatLng
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch

/**
 * map supplies only the zoom readings; the visible bounds come from activity.getGoogleMap().
 */
class MapCameraIdleListener(val activity: MapActivity, val map: GoogleMap) :
    GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        val activity = this.activity
        val googleMap = activity.getGoogleMap()
        val projection = googleMap.projection
        val visibleRegion = projection.visibleRegion
        val latLngBounds = visibleRegion.latLngBounds

        if (activity.getMapViewModel().hasSearchableMode()) {
            val viewModel = activity.getMapViewModel()
            val bounds = latLngBounds!!
            if (viewModel.mapOptions.stopsPref) {
                // Stop loading is launched in the view model's scope with backgroundErrorHandler,
                // while the zone and bike refreshes below run inline.
                viewModel.viewModelScope.launch(backgroundErrorHandler()) {
                    viewModel.loadStopsInBounds(bounds)
                }
            }

            val mobilityPref = activity.getMapViewModel().mapOptions.mobilityPref
            val googleMap2 = this.map
            if (mobilityPref) {
                val zoneTracker = activity.getZoneTracker()
                val zoom = googleMap2.cameraPosition.zoom
                zoneTracker.refreshVisibleMarkers(latLngBounds, zoom)
            } else {
                val zoneTracker2 = activity.getZoneTracker()
                // While a preference is off, that layer's markers are cleared at every idle.
                zoneTracker2.clearMarkers(false)
            }

            val publibikePref = activity.getMapViewModel().mapOptions.bikesPref
            if (publibikePref) {
                val stopTracker = activity.getStopTracker()
                val zoom2 = googleMap2.cameraPosition.zoom
                stopTracker.refreshVisibleMarkers(latLngBounds, zoom2)
            } else {
                val stopTracker2 = activity.getStopTracker()
                stopTracker2.clearMarkers(false)
            }
        }

        val realtimeTracker = activity.getRealtimeTracker()
        val isTracking = realtimeTracker.enabled
        if (!isTracking && activity.getMapViewModel().selectedVehicle.value == null) {
            return
        }
        val realtimeTracker2 = activity.getRealtimeTracker()
        val bounds = latLngBounds!!
        realtimeTracker2.visibleBounds = bounds
        val repository = realtimeTracker2.source
        // The filter takes the northwest and southeast corners, built by crossing the coordinates
        // of the bounds. Example: NE (47.4, 8.6) and SW (47.3, 8.5) give (47.4, 8.5) and (47.3,
        // 8.6).
        repository.geofencedStream.updateBoundingBoxFilter(
            BoundingBoxFilter(
                LatLng(bounds.northeast.latitude, bounds.southwest.longitude),
                LatLng(bounds.southwest.latitude, bounds.northeast.longitude)
            )
        )
    }
}
