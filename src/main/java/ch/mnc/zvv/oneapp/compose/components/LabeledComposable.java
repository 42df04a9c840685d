/*
 * Stores a modifier, a title and subtitle, padding values and a content lambda, and forwards them
 * to a_2.l in io.sentry.config each time it is invoked with a composer, then returns Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabeledComposable implements Function2 {

    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final androidx.compose.foundation.layout.PaddingValues padding;
    public final Function2 content;
    /**
     * Adjusted before use; changed2 is not.
     */
    public final int changed;
    public final int changed2;

    public LabeledComposable(final Modifier modifier, final String title,
                              final String subtitle, final androidx.compose.foundation.layout.PaddingValues padding,
                              final Function2 content, final int changed,
                              final int changed2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // changed gets bit 0 set before updateChangedFlags, so a stored 0 becomes 1 and 8 becomes
        // 9; the second invoke argument plays no part.
        final int changedSkip = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        io.sentry.config.a_2.l(modifier, title, subtitle, padding, content, composer, changedSkip, changed2);
        return Unit.INSTANCE;
    }
}
