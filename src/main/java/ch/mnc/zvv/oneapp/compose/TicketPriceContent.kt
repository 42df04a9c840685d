package ch.mnc.zvv.oneapp.compose

import ch.mnc.zvv.oneapp.models.Ticket
import androidx.compose.runtime.Composer
import androidx.glance.layout.ColumnScope
import widget.packFloatPair

class TicketPriceContent(val ticket: Ticket, val horizontalPadding: Float, val verticalPadding: Float) : Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
		// Both paddings pass through unchanged. The p3 flags are not forwarded, and 0 is passed
		// instead.
		packFloatPair(ticket, horizontalPadding, verticalPadding, p2, 0);
	}
}
