package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks the name up as one stop location and passes the first match to the activity on the main
 * thread. On error an empty response is used, so nothing is handled. The loading indicator is
 * hidden in either case.
 */
class StopNameLookup(private val activity: MapActivity, private val stopName: String) {

    suspend fun lookup() {
        val response =
            try {
                activity.hafasRepository.value.getLocations(stopName, 1, locationType = LocationType.SP)
            } catch (e: Exception) {
                Service.getError(e).toString()
                LocationResponse(emptyList())
            } finally {
                withContext(Dispatchers.Main) { activity.hideLoadingIndicator() }
            }
        response.elements?.firstOrNull()?.stopLocation?.let { stopLocation ->
            withContext(Dispatchers.Main) { activity.handleStopLocation(stopLocation) }
        }
        // Once the extra is removed, later reads of the intent no longer find the name.
        activity.intent.removeExtra("stop name")
    }
}
