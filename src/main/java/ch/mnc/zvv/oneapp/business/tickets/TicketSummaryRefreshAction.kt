/*
 * Ensures the summary activity is authenticated when invoked.
 */
package ch.mnc.zvv.oneapp.business.tickets

class TicketSummaryRefreshAction(private val activity: TimetableTicketSummaryActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.ensureAuthenticated()
    }
}
