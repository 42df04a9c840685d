/*
 * Replaces the drawer adapter's tickets with only the ticket found by uuid, or with none if it is
 * missing; nothing happens if the adapter is null.
 */
package ch.mnc.zvv.oneapp.business.home

internal class ScrollToTicketContinuation(
    private val view: HomeDrawerView,
    private val ticketUuidToScroll: String
) {

    suspend fun run() {
        view.adapter?.setTickets(
            view.viewModel.ticketRepositoryLazy.value.getTicketByUuid(ticketUuidToScroll)?.ticket?.let { listOf(it) } ?: emptyList(),
            false
        )
    }

}
