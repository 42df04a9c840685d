/*
 * Stores on the activity the main traveller that the map view model finds.
 */
package ch.mnc.zvv.oneapp.business.timetable

class TravellerLoader(val activity: TimetableTripActivity) {
    suspend fun load() {
        activity.traveller = activity.mapViewModel.findMainTraveller()
    }
}
