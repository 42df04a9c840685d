/*
 * Replays AppUtils.PagerDots with a page count, a pager state, a modifier, and a dot size and
 * spacing.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.foundation.pager.w0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.util3.AppUtils;
import va.b0_2;

public final class PagerComposable implements ib.n_2 {
    /**
     * pageCount is stored separately from pagerState and passed as its own argument.
     */
    public final int pageCount;
    public final w0_2 pagerState;
    public final t modifier;
    public final float dotSize;
    public final float spacing;
    public final int changed;

    public PagerComposable(int pageCount, w0_2 pagerState, t modifier, float dotSize, float spacing, int changed) {
        this.pageCount = pageCount;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.dotSize = dotSize;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // Here the low bit is written as 1, the same as 0x1 in the other holders. Only one flag
        // word is passed.
        AppUtils.PagerDots(this.pageCount, this.pagerState, this.modifier, this.dotSize, this.spacing, l, c_2.J(this.changed | 1));
        return b0_2.a;
    }
}
