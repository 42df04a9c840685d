/*
 * Replays SharedHelpers.NumberStepper with a modifier, an owner object, optional min and max, an
 * icon resource, a scale and a line count.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import androidx.lifecycle.y0_2;
import app.ui.helpers.SharedHelpers;
import va.b0_2;

public final class ViewModelComposable implements ib.n_2 {
    public final t modifier;
    public final y0_2 owner;
    /**
     * min and max are nullable, so either bound can be left open and passed on as null.
     */
    public final Integer min;
    public final Integer max;
    public final int iconRes;
    public final float scale;
    public final int maxLines;
    public final int changed;
    public final int changed2;

    public ViewModelComposable(t modifier, y0_2 owner, Integer min, Integer max, int iconRes, float scale, int maxLines, int changed,
            int changed2) {
        this.modifier = modifier;
        this.owner = owner;
        this.min = min;
        this.max = max;
        this.iconRes = iconRes;
        this.scale = scale;
        this.maxLines = maxLines;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // Arguments go in declaration order, then the cast first argument. changed gets bit 0 set
        // before c_2.J, and changed2 is passed unchanged.
        SharedHelpers.NumberStepper(this.modifier, this.owner, this.min, this.max, this.iconRes, this.scale, this.maxLines, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
