/*
 * Captures two booleans, a callback, a traveller, a SelectionConfig, two state holders and the
 * caller's changed flags. When invoked it forwards all of them, with the composer, to k9.b_2.l, so
 * that call can be handed around as a two-argument function. Nothing is computed here beyond the
 * flag adjustment on the forwarded value.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.Traveller;

public final class TravellerContent implements ib.n_2 {
    public final boolean isFirst;
    public final boolean isSecond;
    public final ib.k_2 onSelected;
    public final Traveller traveller;
    public final SelectionConfig state;
    public final androidx.lifecycle.y0_2 firstState;
    public final androidx.lifecycle.y0_2 secondState;
    /**
     * The changed flags of the original call, reused on every invoke.
     */
    public final int changedFlags;

    public TravellerContent(boolean isFirst, boolean isSecond, ib.k_2 onSelected, Traveller traveller, SelectionConfig state, androidx.lifecycle.y0_2 firstState, androidx.lifecycle.y0_2 secondState, int changedFlags) {
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.onSelected = onSelected;
        this.traveller = traveller;
        this.state = state;
        this.firstState = firstState;
        this.secondState = secondState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // The incoming int is ignored; the stored changedFlags are used instead, with bit 0 forced
        // on, so 6 becomes 7 and 7 stays 7.
        k9.b_2.l(this.isFirst, this.isSecond, this.onSelected, this.traveller, this.state, this.firstState, this.secondState, composer, androidx.compose.runtime.c_2.J(this.changedFlags | 1));
        return va.b0_2.a;
    }
}
