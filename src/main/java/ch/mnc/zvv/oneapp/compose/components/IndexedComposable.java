/*
 * Replays a call to a_2.k in io.sentry.config with the captured modifier, two ints, padding and
 * content lambda, using the composer from the first argument and returning Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexedComposable implements Function2 {

    public final Modifier modifier;
    public final int left;
    public final int top;
    public final androidx.compose.foundation.layout.PaddingValues padding;
    public final Function2 content;
    /**
     * Only changed is adjusted; changed2 is forwarded as given.
     */
    public final int changed;
    public final int changed2;

    public IndexedComposable(final Modifier modifier, final int left, final int top,
                              final androidx.compose.foundation.layout.PaddingValues padding, final Function2 content,
                              final int changed, final int changed2) {
        this.modifier = modifier;
        this.left = left;
        this.top = top;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // updateChangedFlags receives changed with bit 0 set, for instance 16 becomes 17; the
        // result takes the flags slot right after the composer.
        final int changedSkip = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        io.sentry.config.a_2.k(modifier, left, top, padding, content, composer, changedSkip, changed2);
        return Unit.INSTANCE;
    }
}
