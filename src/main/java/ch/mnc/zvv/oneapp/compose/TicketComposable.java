/*
 * Carries the same six inputs for two ticket views and, when invoked, renders one of them: mode 0
 * calls UiHelpers.ShowTicketWidget, any other mode calls UiHelpers.ShowTicketCard. Both get the
 * fields in the same order, the composer from the first argument and flags from c_2.J applied to
 * 1; the second argument is never read.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;

import widget.UiHelpers;

import ch.mnc.zvv.oneapp.models.Ticket;

import va.b0_2;
import ib.n_2;

/** Composable lambdas for [ShowTicketWidget] and [ShowTicketCard] */
public final class TicketComposable implements n_2 {

    /**
     * Only 0 selects the widget; 1, 2 or negative values all select the card.
     */
    public final int mode;
    public final GlanceModifier modifier;
    public final Ticket ticket;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final boolean visible;

    public TicketComposable(final GlanceModifier modifier, final Ticket ticket,
                            final float width, final float height, final boolean enabled,
                            final boolean visible, final int ignored, final int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.ticket = ticket;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (mode) {
            case 0:
                final Composer composer = (Composer) p1;
                final int changedSkip1 = androidx.compose.runtime.c_2.J(0x1);
                UiHelpers.ShowTicketWidget(modifier, ticket, width, height, enabled, visible, composer, changedSkip1);
                break;
            default:
                final Composer composer1 = (Composer) p1;
                final int changedSkip2 = androidx.compose.runtime.c_2.J(0x1);
                UiHelpers.ShowTicketCard(modifier, ticket, width, height, enabled, visible, composer1, changedSkip2);
                break;
        }

        // Both branches break to this single return, so the result is the same whichever view was
        // drawn.
        return b0_2.a;
    }
}
