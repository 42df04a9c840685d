/*
 * Reacts to camera moves and marker taps on a MapActivity's map, reading and writing the
 * activity's shared state. Camera moves schedule a zoom update, redraw the stop marker icons once
 * per crossing of zoom 16, then refresh the timetable fragment and marker icons. Taps are tried
 * against realtime vehicles, mobility stations, bike stations and the cluster manager, in that
 * order. A chosen vehicle takes the stop markers off the map and has its route drawn.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.logErrorHandler
import ch.mnc.zvv.oneapp.models.MobilityStation
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.RTVehicle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.map.PublibikeStationFragment as BikeStationFragment
import ch.mnc.zvv.oneapp.business.map.StationInfoFragment as MobilityStationFragment

/**
 * Shared listener for map events: the map's marker taps and camera moves. Its activity-result
 * kinds stand in MapActivityListenerUnbuilt.
 */
class MapActivityListener(val kind: Int, val activity: MapActivity) :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveListener {

    /**
     * Called for each step of a camera motion; outside a zoom-16 crossing each call only reads the
     * zoom and runs the two refreshes at the end.
     */
    override fun onCameraMove() {
        val activity = this.activity
        val googleMap = activity.getGoogleMap()
        val cameraPosition = googleMap.cameraPosition
        val zoom = cameraPosition.zoom
        
        // The zoom captured above goes to updateZoomState, which runs later. The threshold checks
        // below read the camera again.
        activity.lifecycleScope.launch {
            activity.updateZoomState(zoom)
        }
        
        val googleMap2 = activity.getGoogleMap()
        val cameraPosition2 = googleMap2.cameraPosition
        val zoom2 = cameraPosition2.zoom
        
        // Crossing zoom level 16 redraws the icons of all stop markers
        if (zoom2 >= 16.0f && !activity.mapInitialized) {
            // mapInitialized records which side of 16 the icons were last drawn for, so the redraw
            // runs once per crossing and not on every move. Example: zooming from 15.8 to 16.2
            // redraws once, and a later move at 16.5 skips both branches.
            activity.mapInitialized = true
            
            val clusterManager = activity.clusterManager
            if (clusterManager != null) {
                // Every item held by the algorithm is visited. Items for which the renderer
                // returns no marker are skipped, and an empty set skips the loop.
                val items = clusterManager.algorithm.items
                val iterator = items.iterator()
                
                if (iterator.hasNext()) {
                    do {
                        val localItem = iterator.next()
                        val currentClusterManager = activity.clusterManager
                        val safeCallNotNull = currentClusterManager
                            ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                        val renderer = safeCallNotNull.getRenderer()
                        // The renderer must be a StopClusterRenderer; any other type fails this
                        // cast.
                        val marker = (renderer as StopClusterRenderer).getMarker(localItem)
                        marker?.let {
                            val largeMarker = activity.createClusterIcon(localItem!!).makeIcon()
                            val icon = BitmapDescriptorFactory.fromBitmap(largeMarker)
                            marker.setIcon(icon)
                        }
                    } while (iterator.hasNext())
                }
            }
        } else if (activity.getGoogleMap().cameraPosition.zoom < 16.0f && activity.mapInitialized) {
            activity.mapInitialized = false
            
            val clusterManager2 = activity.clusterManager
            if (clusterManager2 != null) {
                val items2 = clusterManager2.algorithm.items
                val iterator2 = items2.iterator()
                
                if (iterator2.hasNext()) {
                    do {
                        val localItem2 = iterator2.next()
                        val currentClusterManager2 = activity.clusterManager
                        val safeCallNotNull2 = currentClusterManager2
                            ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                        val renderer2 = safeCallNotNull2.getRenderer()
                        val marker2 = (renderer2 as StopClusterRenderer).getMarker(localItem2)
                        marker2?.let {
                            val largeMarker2 = activity.createClusterIcon(localItem2!!).makeIcon()
                            val icon2 = BitmapDescriptorFactory.fromBitmap(largeMarker2)
                            marker2.setIcon(icon2)
                        }
                    } while (iterator2.hasNext())
                }
            }
        }
        
        // These two refreshes run on every move, whichever branch ran above, including neither.
        val departureFragment = activity.timetableFragment
        departureFragment?.onCameraMove()
        activity.updateMarkerIcons()
    }

    /**
     * The checks run in a fixed order, and the first one that claims the marker wins. Returning
     * true consumes the tap, so the map skips its default marker behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val activity = this.activity
        val realtimeTracker = activity.getRealtimeTracker()
        val vehicle: RTVehicle?
        
        if (realtimeTracker.useSmallMarkers.value == true) {
            // With small markers on, no vehicle is matched and selectedVehicleId keeps its old
            // value. The tap then falls through to stations and clusters.
            vehicle = null
        } else {
            // Ids of the vehicles shown with the tapped marker
            val vehicleIds = realtimeTracker.markers
                .filter { it.value == marker }
                .map { it.key as String }
            // Only the first matching id is used. With no match the id is null, and that null is
            // still written to selectedVehicleId.
            val vehicleId = vehicleIds.firstOrNull()
            realtimeTracker.selectedVehicleId = vehicleId
            vehicle = realtimeTracker.vehicles[vehicleId] as RTVehicle?
        }
        
        if (vehicle != null) {
            // Without a binding the tap is still consumed, but only selectedVehicleId has changed.
            if (activity.binding != null) {
                val viewModel = activity.getMapViewModel()
                viewModel.selectedVehicle.value = vehicle
                
                val viewModel2 = activity.getMapViewModel()
                val uiState = viewModel2.modeLive
                uiState.value = MapState.DEPARTURE_DETAIL
                
                // Stop markers leave the map in three steps: stopItems are removed, cluster()
                // redraws, and clearItems drops whatever items remain.
                val clusterManager = activity.clusterManager
                    ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                val stopItems = activity.stopItems
                clusterManager.removeItems(stopItems)
                
                val currentClusterManager = activity.clusterManager
                    ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                currentClusterManager.cluster()
                
                val currentClusterManager2 = activity.clusterManager
                    ?: throw UninitializedPropertyAccessException("lateinit property clusterManager has not been initialized")
                currentClusterManager2.clearItems()
                
                val realtimeTracker2 = activity.getRealtimeTracker()
                // An enabled tracker makes MapCameraIdleListener push the visible bounds to the
                // realtime stream at each camera idle.
                realtimeTracker2.enabled = true
                
                // The route is drawn in the lifecycle scope with logErrorHandler, so the tap
                // returns before drawing finishes.
                activity.lifecycleScope.launch(logErrorHandler()) {
                    activity.drawVehicleRoute(vehicle)
                }
                
                activity.adjustStickyBar()
                return true
            }
            return true
        }
        
        val zoneTracker = activity.getZoneTracker()
        // A null result means the zone tracker does not claim this marker, and the bike stations
        // are tried next.
        val mobilityStation = zoneTracker.selectByMarker(marker) as MobilityStation?
        if (mobilityStation != null) {
            val fragment = MobilityStationFragment(mobilityStation)
            activity.showFragment(MapState.MOBILITY_STATION, fragment, "f2")
            return true
        }
        
        val stopTracker = activity.getStopTracker()
        val publibikeStation = stopTracker.selectByMarker(marker) as PublibikeStation?
        val result = publibikeStation?.let {
            val fragment = BikeStationFragment(publibikeStation)
            activity.showFragment(MapState.BIKES_STATIONS, fragment, "j2")
            true
        }
        
        if (result != null) {
            return result
        }
        
        val currentClusterManager = activity.clusterManager
        return currentClusterManager?.onMarkerClick(marker) ?: false
    }
}
