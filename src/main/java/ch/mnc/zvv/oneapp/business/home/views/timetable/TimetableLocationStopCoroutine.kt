/*
 * Suspends until titleFlow emits, then returns that first value.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import kotlinx.coroutines.flow.first

internal suspend fun TimetableViewModel.loadLocationStop() =
    titleFlow.first()
