/*
 * Keeps two long color values and, when invoked with a composer, renders AppUtils.LinkText with
 * them in foreground, background order; flags come from c_2.J with 1.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.util.AppUtils;

import ib.n_2;
import va.b0_2;

public final class ColorComposable implements n_2 {

    /**
     * Both colors stay as packed longs and are passed through unchanged.
     */
    public final long foreground;
    public final long background;

    public ColorComposable(final long foreground, final long background, final int ignored) {
        this.foreground = foreground;
        this.background = background;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x1);
        AppUtils.LinkText(foreground, background, composer, changedSkip1);
        return b0_2.a;
    }
}
