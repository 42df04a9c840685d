/*
 * Replays UiHelpers.PaddingSpacer with a start padding and an end padding. It stores nothing else
 * except the two flag words.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import app.ui.support.UiHelpers;
import va.b0_2;

public final class SpacedComposable implements ib.n_2 {
    public final float startPadding;
    public final float endPadding;
    public final int changed;
    public final int changed2;

    public SpacedComposable(float startPadding, float endPadding, int changed, int changed2) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The two paddings go first, then the cast first argument. changed is ORed with 0x1 and
        // sent through c_2.J, and changed2 is passed as is.
        UiHelpers.PaddingSpacer(this.startPadding, this.endPadding, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
