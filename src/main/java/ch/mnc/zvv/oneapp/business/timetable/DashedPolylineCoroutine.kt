/*
 * Draws one trip leg as a dotted line on the activity's map and animates it in. A fresh
 * PolylineAnimator collects the segment. The segment follows the leg's GIS coordinates when they
 * exist, and leg markers are added along those coordinates. Otherwise it is a straight two-point
 * line from origin to destination. Finally animate is called on the activity's googleMap with 800.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import app.ui.support.UiHelpers.dpToPx

internal suspend fun drawDashedPolyline(activity: AbstractTimetableMapActivity, leg: TripResponse.Leg?, zIndex: Int) {
    val animator = PolylineAnimator()

    val polylineWidth = dpToPx(4).toFloat()
    // The pattern alternates a round dot with a 5 dp gap, converted to pixels like the 4 dp width.
    val polylinePattern = listOf(
        Dot(),
        Gap(dpToPx(5).toFloat())
    )

    if (leg != null) {
        // draw dashes along the GIS route
        leg.gisPolylineCoords?.let { coords ->
            val polylineOptions = PolylineOptions()
                .zIndex(zIndex.toFloat())
                .width(polylineWidth)
                .pattern(polylinePattern)
                .color(activity.textColorPrimary)

            animator.addSegment(polylineOptions, coords)

            activity.addLegMarkers(
                coords,
                zIndex.toFloat(),
                leg
            )

        } ?: run {
            // fallback: draw straight dashes between origin and destination
            if (leg.origin.lat != null && leg.destination?.lat != null) {
                val polylineOptions = PolylineOptions()
                    .zIndex(zIndex.toFloat())
                    .width(polylineWidth)
                    .pattern(polylinePattern)
                    .color(activity.textColorPrimary)

                // Only the latitudes are checked above, so both longitudes must be non-null
                // whenever their latitudes are, or the !! throws.
                animator.addSegment(
                    polylineOptions, listOf(
                        LatLng(leg.origin.lat!!, leg.origin.lon!!),
                        LatLng(leg.destination!!.lat!!, leg.destination!!.lon!!),
                    )
                )
            }
        }
    }

    // This runs even when no segment was added, such as for a null leg, or a leg with neither GIS
    // coordinates nor both latitudes.
    animator.animate(activity.googleMap, 800)
}
