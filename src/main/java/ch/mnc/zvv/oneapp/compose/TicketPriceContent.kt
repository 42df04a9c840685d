/*
 * Fills the end-aligned column of a ticket row by handing the ticket and both paddings to
 * packFloatPair.
 */
package ch.mnc.zvv.oneapp.compose

import ch.mnc.zvv.oneapp.models.Ticket
import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import widget.showTicketQrCode as packFloatPair

/**
 * Content needs a ColumnScope receiver, so it can only run inside a Column.
 */
class TicketPriceContent(val ticket: Ticket, val horizontalPadding: Float, val verticalPadding: Float) {
	@Composable
	fun ColumnScope.Content() {
		// Both paddings pass through unchanged.
		packFloatPair(ticket, horizontalPadding, verticalPadding);
	}
}
