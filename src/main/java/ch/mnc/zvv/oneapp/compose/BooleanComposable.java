/*
 * Captures one boolean and, when invoked with a composer as the first argument, renders
 * UiHelpers.showWidgetContent with it; the second argument is not read, and the flags come from
 * c_2.J applied to 1.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;

import widget.UiHelpers;

import ib.n_2;
import va.b0_2;

/** Composable lambdas for [showWidgetContent] */
public final class BooleanComposable implements n_2 {

    public final boolean enabled;

    public BooleanComposable(final boolean enabled, final int ignored1) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x1);
        UiHelpers.showWidgetContent(enabled, composer, changedSkip1);
        return b0_2.a;
    }
}
