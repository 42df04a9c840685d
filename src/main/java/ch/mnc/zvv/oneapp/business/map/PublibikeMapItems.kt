/*
 * Manages map markers for bike-sharing stations. It fetches the stations inside the visible
 * bounds, replaces the old markers with them, and picks a pin per backend type and selection. It
 * also logs an analytics event when a station is picked. It reports 13 as its minimum zoom to
 * AbstractMarkerManager.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PublibikeStation
import com.google.android.gms.maps.model.LatLngBounds
import errors.displayUiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient

class PublibikeMapItems(
    scope: CoroutineScope
) : AbstractMarkerManager(scope) {

    override fun getMinZoom(): Float = 13F

    override fun onMarkerSelected(marker: Identifiable) {
        // Throws ClassCastException if the item is any other Identifiable. The same holds for
        // buildIcon.
        marker as PublibikeStation
        AnalyticsTracker.trackUserActionEvent(
            if (marker.backendType == PublibikeStation.BackendType.Velospot) "map velospot clicked" else "map publibike clicked",
            "station_name" to marker.name, "station_address" to marker.address
        )
    }

    /**
     * Returns a drawable resource id. Velospot stations get their own pins, and every other
     * backend type gets the publibike pins.
     */
    override fun buildIcon(item: Identifiable, selected: Boolean): Int {
        item as PublibikeStation
        return if (item.backendType == PublibikeStation.BackendType.Velospot) {
            if (selected) R.drawable.ic_velospot_selected else R.drawable.ic_velospot_pin
        } else {
            if (selected) R.drawable.ic_publibike_selected else R.drawable.ic_publibike_pin
        }
    }

    override suspend fun loadMarkers(latLngBounds: LatLngBounds) {
        try {
            // Bounds are sent as south latitude, north latitude, west longitude, east longitude.
            val stations = ApiClient.getApi().getPublibike(
                latLngBounds.southwest.latitude,
                latLngBounds.northeast.latitude,
                latLngBounds.southwest.longitude,
                latLngBounds.northeast.longitude
            )

            // Runs only after the fetch succeeds, so a failed request leaves the previous markers
            // on the map.
            clearMarkers(false)

            stations.forEach {
                addMarker(it.latLng, it)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the coroutine still stops it and is not shown to the user as
            // an error.
            throw e
        } catch (e: Exception) {
            // If mapToErrorResult gives null, the failure is dropped silently.
            ApiClient.mapToErrorResult(e)?.displayUiError()
        }
    }
}
