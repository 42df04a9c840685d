/*
 * Passes every status message ID from the stop search to showTicketMessages until the flow ends.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

context(sharedState: TicketsViewModel)
suspend fun showCheckInMessages()
{
	sharedState.stopSearch.statusMessageResIdFlow.collect { showTicketMessages(it) }
}
