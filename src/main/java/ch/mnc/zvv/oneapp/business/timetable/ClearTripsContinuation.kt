/*
 * Clears seenContextRecons, then calls loadTrips with null to fetch trips again.
 */
package ch.mnc.zvv.oneapp.business.timetable

suspend fun TimetableViewModel.clearAndReloadTrips() {
    seenContextRecons.clear()
    loadTrips(null)
}
