/*
 * Stores a modifier and two float paddings so a call to ComposeHelpers.SpacerWithPadding can be
 * replayed by invoke. Every invoke repeats the same call.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.ui.common.ComposeHelpers;
import va.b0_2;

public final class FloatPairComposable implements ib.n_2 {
    public final t modifier;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final int changed;
    public final int changed2;

    public FloatPairComposable(t modifier, float horizontalPadding, float verticalPadding, int changed, int changed2) {
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // changed is sent through c_2.J with its low bit set, and changed2 is passed unchanged.
        // The padding order must match the parameter order of SpacerWithPadding.
        ComposeHelpers.SpacerWithPadding(this.modifier, this.horizontalPadding, this.verticalPadding, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
