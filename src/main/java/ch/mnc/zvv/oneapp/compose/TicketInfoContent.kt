package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.glance.layout.ColumnScope
import ch.mnc.zvv.oneapp.models.Ticket
import widget.showCaptionText
import widget.showTicketPaymentSheet

class TicketInfoContent(val showTitle: Boolean, val showBody: Boolean, val ticket: Ticket) :
	Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
		val composer = p2 as u_2;

		composer.X(346859509);

		// The caption shows unless both title and body are shown. The payment sheet shows only
		// when the body is hidden.
		if (!showTitle || !showBody) {
			showCaptionText(null, composer, 0);
		}
		composer.q(false);

		if (!showBody) {
			showTicketPaymentSheet(ticket, k9.a_2.J(androidx.glance.n_2.a, 10f, 8f, 12), p2, 0);
		}
	}
}
