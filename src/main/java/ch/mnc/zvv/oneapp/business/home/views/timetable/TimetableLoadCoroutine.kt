/*
 * Hands location monitoring for the timetable view model to its shared state.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

internal suspend fun TimetableViewModel.startLocationMonitoring() =
    sharedState.monitorLocation()
