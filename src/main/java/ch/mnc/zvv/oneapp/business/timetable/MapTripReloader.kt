/*
 * Reloads by passing null to the activity's showJourneyOnMap.
 */
package ch.mnc.zvv.oneapp.business.timetable

class MapTripReloader(private val activity: MapTripActivity) {
    suspend fun reload() {
        activity.showJourneyOnMap(null)
    }
}
