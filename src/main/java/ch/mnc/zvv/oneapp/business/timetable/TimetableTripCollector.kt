/*
 * Starts loading legends, then passes each emitted value to loadingLegendsCallbackTrip.
 */
package ch.mnc.zvv.oneapp.business.timetable

suspend fun TripTimelineViewModel.collectLegends() {
    timetableService.loadLegends()
    timetableService.legends.collect { loadingLegendsCallbackTrip(it) }
}
