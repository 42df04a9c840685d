/*
 * Fetches the stops inside a bounding box and applies them to the selection on the UI context. On
 * failure it resolves the error and updates the error message there instead.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.extensions.uiContext
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.withContext

internal suspend fun MapViewModel2.loadStopsInBounds(
    boundingBox: LatLngBounds
) {
    try {
        val response = hafasRepository.getBoundingBox(boundingBox)
        // A null element list updates nothing. Elements without a stopLocation are dropped before
        // conversion, so the non-null assertion holds.
        response.elements?.let { elements ->
            val stops = elements.filter { it.stopLocation != null }.map { stopLocation ->
                stopFromStopLocation(stopLocation.stopLocation!!)
            }
            withContext(uiContext()) {
                StopSelectionUpdater(this@loadStopsInBounds, stops).run()
            }
        }
    } catch (exc: Exception) {
        // The error is only resolved, not reported further
        Service.getError(exc).toString()
        withContext(uiContext()) {
            ErrorMessageUpdater(this@loadStopsInBounds).run()
        }
    }
}
