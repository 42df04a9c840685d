package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Moves the map camera to the initial bounding center after map data loads.
 */
class MapCameraInitializer(private val activity: MapActivity) {

    suspend fun run() {
        // The initial bounding is read only after loadMapJob completes.
        activity.loadMapJob.join()
        // Only the bounding's center is used, always at zoom 17.
        activity.googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                activity.viewModel4.mapDataInfoRepository.value.getMapInitialBounding().center,
                17f
            )
        )
    }
}
