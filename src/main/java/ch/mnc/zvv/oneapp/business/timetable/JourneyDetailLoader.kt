/*
 * Shows a journey detail response: when the binding is a TripTimetableBinding, it sets up the map
 * fragment and builds the app-bar menu just before the app bar draws, then puts the journey on the
 * map.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.core.view.doOnPreDraw
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import app.databinding.TripTimetableBinding

suspend fun MapTripActivity.loadJourneyDetail(response: JourneyDetailResponse) {
    (binding as TripTimetableBinding?)?.run {
        initMapFragment()
        appbar.doOnPreDraw { buildMenu(this@loadJourneyDetail, this, response) }
    }
    showJourneyOnMap(response)
}
