package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TripBoundsLoader(
    private val activity: MapActivity,
    private val trip: TripResponse.Trip
) {
    suspend fun load() {
        val bounds = activity.loadLegRoutes(trip)
        // Bounds are assigned before the show coroutine below is launched.
        activity.bounds = bounds
        activity.dispatchers()
        // Launched on the main dispatcher; load does not wait for the trip to show.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ShowTripCoroutine(activity, trip).show()
        }
    }
}
