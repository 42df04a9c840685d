/*
 * Reloads tickets by refreshing the ticketsViewModel shared state; HomeViewModel.refresh launches
 * it.
 */
package ch.mnc.zvv.oneapp.business.home.views

suspend fun HomeViewModel.collectTickets() {
    // Tickets
    ticketsViewModel.sharedState.refresh()
}
