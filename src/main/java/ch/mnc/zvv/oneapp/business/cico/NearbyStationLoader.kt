package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher as m_2
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.extensions.haversineDistance
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R

/**
 * Opens the nearby stop picker with the distance from the current location to each close station,
 * or shows a hint when no location or no stations are available.
 */
suspend fun CicoViewModel2.loadNearbyStations(selectNearbyStationResult: m_2<*, *>, context: Context) {
        val latestFt = loadSession()

        val stations = cicoService.cicoState.closeStations

        // Both a session position and a station list are required; otherwise a hint snackbar is
        // shown.
        if (latestFt != null && stations != null) {
            AppUtils.launchNearbyStopPicker(
                selectNearbyStationResult as androidx.activity.result.ActivityResultLauncher<android.content.Intent>, context,
                ArrayList(stations.map { station ->
                    val coordinates = station.location().coordinates()
                    // coordinates are [longitude, latitude]
                    Pair(station.name(), haversineDistance(latestFt.latitude, latestFt.longitude, coordinates[1], coordinates[0]))
                })
            )
        } else {
            AppHelpers.showSnackbarRes(R.string.cico_not_ready_reason_no_nearby_station)
        }
}
