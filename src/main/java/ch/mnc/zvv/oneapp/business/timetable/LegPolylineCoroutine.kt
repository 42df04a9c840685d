/*
 * Draws a leg's route in the style from TimetableMaps.routePolylineOptions, built from its
 * products, origin route index and line background. It adds leg markers at z-index 0 and animates
 * the route on the activity's map. A null leg or null polylineCoords adds nothing, but animate
 * still runs.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse

internal suspend fun loadLegPolyline(activity: AbstractTimetableMapActivity, leg: TripResponse.Leg?) {
    val animator = PolylineAnimator()

    if (leg != null) {
        leg.polylineCoords?.let { coords ->
            val polylineOptions = TimetableMaps.routePolylineOptions(
                leg.products,
                leg.origin.routeIdx,
                leg.transportLineBackground
            )
            animator.addSegment(polylineOptions, coords)

            activity.addLegMarkers(
                coords,
                0.0f,
                leg
            )
        }
    }

    animator.animate(activity.googleMap, 800)
}
