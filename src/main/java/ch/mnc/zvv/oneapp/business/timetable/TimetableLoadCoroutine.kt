/*
 * Suspending shortcut that asks the activity's timetable view model to load trips, passing null.
 */
package ch.mnc.zvv.oneapp.business.timetable

suspend fun TimetableActivity.loadTimetableTrips() {
    timetableViewModel.loadTrips(null)
}
