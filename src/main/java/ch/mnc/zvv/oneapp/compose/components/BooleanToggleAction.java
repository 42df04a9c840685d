package ch.mnc.zvv.oneapp.compose.components;

import ch.datatrans.payment.E5;

import va.b0_2;

/** Modes 0 and 1 pass the inverted flag to a callback; any other mode delegates to the payment item. */
public final class BooleanToggleAction implements ib.a_2 {

    public final int mode;
    public final Object callback;
    public final boolean enabled;

    public BooleanToggleAction(final Object callback, final boolean enabled, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 behave the same. The callback gets the negated flag, so true sends false.
        switch (mode) {
            case 0:
                ((ib.k_2) callback).invoke(!enabled);
                return b0_2.a;
            case 1:
                ((ib.k_2) callback).invoke(!enabled);
                return b0_2.a;
            default:
                // Here the callback is cast to E5 and gets the flag as is, not negated.
                return E5.a((E5) callback, enabled);
        }
    }
}
