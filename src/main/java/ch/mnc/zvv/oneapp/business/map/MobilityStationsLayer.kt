/*
 * Draws mobility stations as markers through AbstractMarkerManager, supplying the minimum zoom,
 * pin icons, selection tracking and loading. loadMarkers queries the API for stations inside the
 * given bounds. It then replaces the current markers with one MobilityStation per returned
 * station.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MobilityStation
import com.google.android.gms.maps.model.LatLngBounds
import app.util3.AppUtils2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient

/**
 * Mobility stations on Google Maps as markers.
 *
 * Fetches markers when within 'zoomLevel' (13)
 */
class MobilityStationsLayer(
    scope: CoroutineScope
) : AbstractMarkerManager(scope) {

    /**
     * getMinZoom returns this value, 13.
     */
    private val zoomLevel = 13.0f

    override fun getMinZoom(): Float = zoomLevel

    override fun onMarkerSelected(item: Identifiable) {
        // The cast holds because loadMarkers adds only MobilityStation items.
        val station = item as MobilityStation
        AnalyticsTracker.trackEvent(
            "UserAction",
            "map mobility clicked",
            mapOf(
                "station_name" to station.name,
                "station_address" to station.address
            )
        )
    }

    override fun buildIcon(item: Identifiable, selected: Boolean): Int {
        return if (selected) {
            R.drawable.ic_mobility_selected
        } else {
            R.drawable.ic_mobility_pin
        }
    }

    override suspend fun loadMarkers(latLngBounds: LatLngBounds) {
        try {
            val api = ApiClient.getApi()
            val res = api.getMobility(
                latLngBounds.southwest.latitude,
                latLngBounds.northeast.latitude,
                latLngBounds.southwest.longitude,
                latLngBounds.northeast.longitude
            )
            // Markers are cleared only after the request succeeds, so a failed request leaves the
            // previous markers in place.
            clearMarkers(false)
            res.stations.forEach {
                addMarker(it.details.getLatLng(), MobilityStation(it, res.vehicleCategories))
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being swallowed by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            // Other failures stop here without reaching the caller.
            ApiClient.mapToErrorResult(e)?.run {
                AppUtils2.getErrorMessage(this)
            }
        }
    }
}
