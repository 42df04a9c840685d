/*
 * Sets up a ready GoogleMap by limiting zoom to levels 7 through 20, drawing the zones when a
 * filter is present, and then fitting the camera around every current stop. Both inputs are read
 * from Compose State once per call, so later changes apply only when the object is invoked again.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context

import androidx.compose.runtime.State

import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapZonesCameraCoroutine(
    private val zonesToDisplay: State<MapZonesFilter?>,
    private val stops: State<List<Stop>?>,
    private val context: Context,
    private val viewModel: MapViewModel
) {

    suspend operator fun invoke(map: GoogleMap) {

        map.setMinZoomPreference(7F)
        map.setMaxZoomPreference(20F)

        // A null filter means no zones are drawn.
        zonesToDisplay.value?.let {
            map.loadZones(
                context,
                it,
                RefreshRepositorySuspend(viewModel),
                BoardActionHandler(viewModel, 12)
            )
        }

        // An empty list is skipped because LatLngBounds.Builder.build throws when no point was
        // included.
        stops.value?.takeIf { it.isNotEmpty() }?.let { list ->
            val builder = LatLngBounds.Builder()
            list.forEach {
                builder.include(LatLng(it.latitude, it.longitude))
            }

            // Leaves 100 pixels of padding between the outermost stops and the map edge.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
        }
    }
}
