/*
 * Ignores null message IDs. Otherwise it resets ticket types to None, shows the message as the
 * stop name and marks the view not ready.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.glance.appwidget.protobuf.m0_2

context(sharedState: TicketsViewModel)
suspend fun showTicketMessages(message: Int?)
{
	if (message == null)
		return

	sharedState.ticketTypesFlow.emit(TicketEvent.None)
	sharedState.stopName.emit(m0_2.i(message, "getString(...)"))
	sharedState.isReady.emit(false)
}
