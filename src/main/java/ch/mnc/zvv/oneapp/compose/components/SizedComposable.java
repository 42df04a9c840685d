package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import dialogs.DialogUtils;
import va.b0_2;

/**
 * Calls DialogUtils.SizedBox again with the captured size and the background and border colors.
 */
public final class SizedComposable implements ib.n_2 {
    public final t modifier;
    public final float size;
    public final long backgroundColor;
    public final long borderColor;
    public final int changed;
    public final int changed2;

    public SizedComposable(t modifier, float size, long backgroundColor, long borderColor, int changed, int changed2) {
        this.modifier = modifier;
        this.size = size;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The lowest bit of changed is always set; changed2 is passed unchanged.
        DialogUtils.SizedBox(this.modifier, this.size, this.backgroundColor, this.borderColor, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
