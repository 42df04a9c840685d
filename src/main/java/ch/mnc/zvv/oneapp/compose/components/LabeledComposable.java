package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ib.n_2;
import va.b0_2;

/**
 * Holds one labelled-content call. title comes before subtitle in both the fields and the call.
 */
public final class LabeledComposable implements n_2 {

    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final androidx.compose.foundation.layout.g padding;
    public final n_2 content;
    public final int changed;
    public final int changed2;

    public LabeledComposable(final Modifier modifier, final String title,
                              final String subtitle, final androidx.compose.foundation.layout.g padding,
                              final n_2 content, final int changed,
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
        // changed gets bit 1 added, so 0x6 becomes 0x7. changed2 is passed as is.
        final int changedSkip = androidx.compose.runtime.c_2.J(this.changed | 0x1);
        io.sentry.config.a_2.l(modifier, title, subtitle, padding, content, composer, changedSkip, changed2);
        return b0_2.a;
    }
}
