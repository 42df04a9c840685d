package ch.mnc.zvv.oneapp.business.tickets

/**
 * Each entry is unwrapped to its ticket field before the list is replaced.
 */
internal suspend fun loadTickets(viewModel: RefundTicketViewModel) {
    try {
        viewModel.ticketList.setValue(
            viewModel.ticketRepository.getAllTickets().map() { it.ticket },
        )
    } catch (e: Exception) {
        // a failed load leaves the current list unchanged
    }
}
