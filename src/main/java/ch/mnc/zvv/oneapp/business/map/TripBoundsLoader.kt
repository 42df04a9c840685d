/*
 * Works out the map bounds of a trip's leg routes and stores them on the activity. It then shows
 * the trip and loads its legs onto the map on the main dispatcher.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.timetable.TripLegsMapLoader
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TripBoundsLoader(
    private val activity: MapActivity,
    private val trip: TripResponse.Trip
) {
    suspend fun load() {
        // An IllegalStateException leaves bounds null instead of failing, and any other exception
        // propagates.
        val bounds = try { activity.loadLegRoutes(trip) } catch (e: IllegalStateException) { null }
        activity.bounds = bounds
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.showTrip(trip)
            // Its legs' lines and stops are drawn on the map
            TripLegsMapLoader(activity, trip).load()
        }
    }
}
