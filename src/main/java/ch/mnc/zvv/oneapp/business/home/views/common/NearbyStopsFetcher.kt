/*
 * Queries the view model's Hafas repository for stops near a location and refills nearbyStops with
 * the results. It returns the first stop, or sets a status message and returns null when there are
 * no results or the query fails.
 */
package ch.mnc.zvv.oneapp.business.home.views.common

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import java.util.Objects
import kotlin.coroutines.cancellation.CancellationException

internal class NearbyStopsFetcher(
    private val viewModel: NearbyStopsViewModel,
    private val location: android.location.Location
) {
    suspend fun fetch(): Stop? {
        return try {
            val response = viewModel.hafasRepository
                .getNearbyStops(location.latitude, location.longitude, 100, 500)
            val elements = response.elements
            // The list is cleared before the empty check, so an empty result also removes the
            // previous stops.
            viewModel.nearbyStops.clear()
            if (elements == null || elements.isEmpty()) {
                viewModel.statusMessageRes.value = R.string.search_stop_nearby_no_result
                null
            } else {
                viewModel.nearbyStops.addAll(
                    elements.map { stopFromStopOrCoordLocation(it) })
                // This cannot throw, since the list was just filled with one stop for each element
                // of a non-empty list.
                viewModel.nearbyStops.first()
            }
        } catch (e: CancellationException) {
            // The exception is rethrown so that coroutine cancellation propagates instead of being
            // shown as an unavailable location.
            throw e
        } catch (e: Exception) {
            // The error description is built but not used further.
            Objects.toString(Service.getError(e))
            viewModel.statusMessageRes.value = R.string.quick_select_current_location_not_available
            null
        }
    }
}
