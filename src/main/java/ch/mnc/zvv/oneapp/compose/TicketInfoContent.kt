/*
 * Fills the info column of a ticket row, showing a caption and a payment sheet for the ticket
 * depending on the two flags.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.padding
import ch.mnc.zvv.oneapp.models.Ticket
import widget.showCaptionText
import widget.showTicketPaymentSheet

class TicketInfoContent(val showTitle: Boolean, val showBody: Boolean, val ticket: Ticket) {
	@Composable
	fun ColumnScope.Content() {
		// The caption appears unless showTitle and showBody are both true.
		if (!showTitle || !showBody) {
			showCaptionText(null);
		}

		// The payment sheet appears only when showBody is false, indented 10 dp from the start and
		// 8 dp from the top.
		if (!showBody) {
			showTicketPaymentSheet(ticket, GlanceModifier.padding(start = 10.dp, top = 8.dp));
		}
	}
}
