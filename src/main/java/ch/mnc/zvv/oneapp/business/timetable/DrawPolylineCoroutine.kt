package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse

internal suspend fun AbstractTimetableMapActivity.drawPolyline(
    journeyDetail: JourneyDetailResponse,
    leg: TripResponse.Leg?
) {
    val ladder = PolylineAnimator()

    // Without polyline coordinates, no segments or stop markers are added and the camera stays, but the
    // animation call still runs.
    journeyDetail.polylineCoords?.let { points ->

        val color = leg?.transportLineBackground ?: textColorSecondary
        // Drawn with its stops, and the camera fits the route (the zoom that the stop names' icons start from)
        drawRoutesAndFitBounds(points, journeyDetail.stops, journeyDetail.products ?: listOf(), color)
    }

    val googleMap = googleMap
    ladder.animate(googleMap, 800)
}
