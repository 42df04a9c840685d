/*
 * Holds a ticket plus a width and height, and on invocation draws the ticket's QR code through
 * UiHelpers.showTicketQrCode with the composer taken from the first argument.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;

import widget.UiHelpers;

import ch.mnc.zvv.oneapp.models.Ticket;

import ib.n_2;
import va.b0_2;

public final class TicketSizeComposable implements n_2 {

    public final Ticket ticket;
    public final float width;
    public final float height;

    public TicketSizeComposable(final Ticket ticket, final float width,
                                final float height, final int ignored) {
        this.ticket = ticket;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // Flags are computed fresh from c_2.J with 1 rather than read from the second argument.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x1);
        UiHelpers.showTicketQrCode(ticket, width, height, composer, changedSkip1);
        return b0_2.a;
    }
}
