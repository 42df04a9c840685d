package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import ch.mnc.zvv.oneapp.models.Ticket
import widget.packFloatPair
import widget.showCaptionText
import widget.showTicketPaymentSheet

class TicketRowContent(val showTitle: Boolean, val showBody: Boolean, val ticket: Ticket, val horizontalPadding: Float, val verticalPadding: Float, val variant: Int) :
	Function3<Any, Composer, Int, Unit> {
	override fun invoke(p1: Any, p2: Composer, p3: Int) {
		// variant fixes the type of p1. 0 requires a RowScope and any other value a ColumnScope,
		// and a mismatch throws ClassCastException.
		when (variant) {
			// Row layout: info column next to price column
			0 -> {
				val scope = p1 as RowScope
				jf.a_2.a(scope.a(), 0, 0, b0.f_2.e(-1670551752, TicketInfoContent(showTitle, showBody, ticket), p2), p2, 3072, 6)
				jf.a_2.a(scope.a(), 0, 2, b0.f_2.e(1947683233, TicketPriceContent(ticket, horizontalPadding, verticalPadding), p2), p2, 3072, 2)
			}
			// Column layout: caption, price and payment sheet stacked
			else -> {
				p1 as ColumnScope
				val composer = p2 as u_2;

				composer.X(1479345180);

				// This uses the same rule as TicketInfoContent. The caption is hidden only when
				// title and body are both shown.
				if (!showTitle || !showBody) {
					showCaptionText(null, composer, 0);
				}
				composer.q(false);
				packFloatPair(ticket, horizontalPadding, verticalPadding, composer, 0);

				if (!showBody) {
					showTicketPaymentSheet(ticket, k9.a_2.J(androidx.glance.n_2.a, 6f, 0.0f, 14), composer, 0);
				}
			}
		}
	}
}
