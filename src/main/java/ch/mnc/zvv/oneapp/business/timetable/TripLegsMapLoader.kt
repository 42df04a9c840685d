/*
 * Draws every leg of a trip on the map with its stop markers, then animates all segments in one
 * run. Legs without polyline coordinates get neither segments nor markers. A null trip or legs
 * list still runs the animation with nothing added.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse

class TripLegsMapLoader(private val activity: AbstractTimetableMapActivity, private val trip: TripResponse.Trip?) {
    suspend fun load() {
        // One animator collects the segments of all legs, so they animate together when the loop
        // ends.
        val polylineAnimator = PolylineAnimator()
        trip?.legs?.forEachIndexed { _, leg ->
            leg.polylineCoords?.let {
                TimetableMaps.drawTripSegments(
                    polylineAnimator,
                    it,
                    leg.products,
                    leg.transportLineBackground
                )

                activity.addStopMarkers(
                    activity.getColor(R.color.textColor),
                    leg.stops ?: emptyList()
                )
            }
        }

        polylineAnimator.animate(activity.googleMap, animationRuntime = 800)
    }
}
