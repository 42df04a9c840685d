/*
 * Replays ComposeHelpers.StatusBadge with a label resource id, two long colours and a modifier.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.ui.common.ComposeHelpers;
import va.b0_2;

public final class LongColorComposable implements ib.n_2 {
    public final int labelResId;
    public final long backgroundColor;
    public final t modifier;
    public final long textColor;

    /**
     * changed is accepted but not stored.
     */
    public LongColorComposable(int labelResId, long backgroundColor, t modifier, long textColor, int changed) {
        this.labelResId = labelResId;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The flags are always the constant 0x7 through c_2.J, so they do not depend on how the
        // instance was built.
        ComposeHelpers.StatusBadge(this.labelResId, this.backgroundColor, this.modifier, this.textColor, l, c_2.J(0x7));
        return b0_2.a;
    }
}
