/*
 * Holds every argument for FftUtils.PaddedBox so the box can be drawn again through invoke. These
 * are a modifier, a background colour, an arrangement, start, top and end paddings, a border,
 * content and two flag words. The three paddings are separate floats passed by position, so
 * swapping them at construction moves the padding to the wrong side without any error.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.foundation.c0_2;
import androidx.compose.foundation.layout.g;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.ui.containers.FftUtils;
import b0.e_2;
import va.b0_2;

public final class PaddedBoxComposable implements ib.n_2 {
    public final t modifier;
    public final long backgroundColor;
    public final g arrangement;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final c0_2 border;
    public final e_2 content;
    public final int changed;
    public final int changed2;

    /**
     * The parameter order here matches the order in which invoke passes the values to PaddedBox.
     */
    public PaddedBoxComposable(t modifier, long backgroundColor, g arrangement, float paddingStart, float paddingTop, float paddingEnd,
            c0_2 border, e_2 content, int changed, int changed2) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.arrangement = arrangement;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.border = border;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The cast first argument goes after content. changed has bit 0 set and goes through
        // c_2.J, and changed2 is passed as stored.
        FftUtils.PaddedBox(this.modifier, this.backgroundColor, this.arrangement, this.paddingStart, this.paddingTop, this.paddingEnd, this.border, this.content, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
