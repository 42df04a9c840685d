/*
 * When run as a coroutine block, starts a trip search with the timetable service's via list and
 * arrival flag, and passes an authentication refresh action.
 */
package ch.mnc.zvv.oneapp.business.tickets

import kotlinx.coroutines.CoroutineScope

class SummaryLoadCoroutine(private val activity: TimetableTicketSummaryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.searchTrips(
            activity.mTimetableService?.viaList,
            activity.mTimetableService?.searchForArrival ?: false,
            TicketSummaryRefreshAction(activity)
        )
    }
}
