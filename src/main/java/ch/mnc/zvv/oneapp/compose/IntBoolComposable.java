/*
 * Stores two ints and a boolean so that, on invocation with a composer, they reach
 * UiHelpers.ShowBadge in the same order; the second invoke argument is ignored.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;

import widget.UiHelpers;

import ib.n_2;
import va.b0_2;

/** Composable lambda for [ShowBadge] */
public final class IntBoolComposable implements n_2 {

    public final int firstValue;
    public final int secondValue;
    public final boolean enabled;

    public IntBoolComposable(final int firstValue, final int secondValue, final int ignored, final boolean enabled) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // The flags value comes from c_2.J with 1, not from the incoming p2.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x1);
        UiHelpers.ShowBadge(firstValue, secondValue, enabled, composer, changedSkip1);
        return b0_2.a;
    }
}
