/*
 * Lays out one ticket either side by side or stacked. Variant 0 casts p1 to RowScope and puts
 * TicketInfoContent and TicketPriceContent into two equally weighted columns, with the price
 * column end-aligned. Any other variant treats p1 as a ColumnScope and emits the same pieces in
 * sequence, indenting the payment sheet by 6 dp instead of 10 and 8.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import ch.mnc.zvv.oneapp.models.Ticket
import widget.showTicketQrCode as packFloatPair
import widget.showCaptionText
import widget.showTicketPaymentSheet

class TicketRowContent(val showTitle: Boolean, val showBody: Boolean, val ticket: Ticket, val horizontalPadding: Float, val verticalPadding: Float, val variant: Int) {
	@Composable
	fun Content(p1: Any) {
		when (variant) {
			// Row layout: info column next to price column
			0 -> {
				// A p1 that is not a RowScope throws ClassCastException here.
				val scope = p1 as RowScope
				with(scope) {
					Column(GlanceModifier.defaultWeight()) { with(TicketInfoContent(showTitle, showBody, ticket)) { Content() } }
					Column(GlanceModifier.defaultWeight(), horizontalAlignment = Alignment.End) {
						with(TicketPriceContent(ticket, horizontalPadding, verticalPadding)) { Content() }
					}
				}
			}
			// Column layout: caption, price and payment sheet stacked
			else -> {
				// The cast result is never used; it only makes a p1 that is not a ColumnScope
				// throw ClassCastException.
				p1 as ColumnScope

				// This follows the same flag rules as TicketInfoContent: the caption shows unless
				// both flags are true, and the payment sheet shows only when showBody is false.
				if (!showTitle || !showBody) {
					showCaptionText(null);
				}
				packFloatPair(ticket, horizontalPadding, verticalPadding);

				if (!showBody) {
					showTicketPaymentSheet(ticket, GlanceModifier.padding(start = 6.dp));
				}
			}
		}
	}
}
