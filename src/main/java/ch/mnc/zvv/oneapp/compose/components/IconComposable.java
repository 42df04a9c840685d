/*
 * Captures a long, a float and a changed-flags word, then renders DialogUtils.showIcon with them
 * and the composer passed as the first argument.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import dialogs.DialogUtils;

import ib.n_2;
import va.b0_2;

public final class IconComposable implements n_2 {

    public final long size;
    public final float alpha;
    public final int changed;

    public IconComposable(final long size, final float alpha, final int changed) {
        this.size = size;
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // Bit 0 is set on the stored flags, so 0 becomes 1 and 2 becomes 3, before c_2.J.
        final int changedSkip = androidx.compose.runtime.c_2.J(this.changed | 0x1);
        DialogUtils.showIcon(size, alpha, composer, changedSkip);
        return b0_2.a;
    }
}
