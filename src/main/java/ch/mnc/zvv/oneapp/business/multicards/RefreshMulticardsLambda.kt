package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.Multicard
import java.util.Calendar

class RefreshMulticardsLambda(
    private val activity: MyMulticardsActivity,
    private val list: List<Multicard>?,
) {
    suspend fun run() {
        // Don't update mfk settings too often
        val lastCallCalendar = Calendar.getInstance()
        lastCallCalendar.timeInMillis = activity.viewModel.lastSuccessfulMfkSettingsApiCall
        // Status sync runs only once the last successful call is more than 3 minutes old. After a
        // call at 10:00:00.000 it is skipped at exactly 10:03:00.000 because before() is strict.
        lastCallCalendar.add(Calendar.MINUTE, 3)
        if (lastCallCalendar.before(currentCalendar())) {
            activity.viewModel.syncMulticardStatuses()
        }

        // list must be non-null. Cards are ordered by their latest ticket start, descending, with none
        // last, and the stable sort keeps equal ids in input order.
        activity.pagerAdapter.multicards = list!!.map { card ->
            card to activity.ticketRepository.getTicketsByUserId(card.transactionAccessToken)
        }.sortedByDescending {
            (_, tickets) -> tickets.mapNotNull { it.validFrom }.maxOrNull()
        }.map { (multicard, _) -> multicard }
        // Runs after the adapter holds the new order, so the scroll targets the sorted list.
        activity.scrollToRequestedTicket()
    }
}
