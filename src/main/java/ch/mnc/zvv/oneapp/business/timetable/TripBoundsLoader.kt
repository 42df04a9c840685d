/*
 * Awaits loadLegRoutes for the trip and stores the result in the activity's bounds.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

internal suspend fun MapTripActivity.loadTripBounds(trip: TripResponse.Trip) {
    val bounds = loadLegRoutes(trip)
    this@loadTripBounds.bounds = bounds
}
