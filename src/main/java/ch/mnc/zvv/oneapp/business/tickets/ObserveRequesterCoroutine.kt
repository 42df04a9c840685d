/*
 * Suspends while collecting getEventFlow, handing each event to onEvent until the flow ends or the
 * caller is cancelled.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun TicketOrderViewModel.observeRequester() {
    getEventFlow().collect { onEvent(it) }
}
