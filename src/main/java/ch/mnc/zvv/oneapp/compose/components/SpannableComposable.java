/*
 * Renders DialogUtils.showSpannableText from a captured SpannableStringBuilder, enabled flag,
 * modifier and four int words, taking the composer from the first argument and returning Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.text.SpannableStringBuilder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import dialogs.DialogUtils;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SpannableComposable implements Function2 {

    public final SpannableStringBuilder text;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    public final int changed2;
    /**
     * Only this word has bit 0 set and goes through updateChangedFlags; the result lands in the
     * slot right after the composer.
     */
    public final int changed3;
    public final int changed4;

    public SpannableComposable(final SpannableStringBuilder text, final boolean enabled,
                               final Modifier modifier, final int changed,
                               final int changed2, final int changed3, final int changed4) {
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        final int changedSkip1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 0x1);
        // changed and changed2 precede the composer unchanged, and changed4 trails last as given;
        // for example changed3 = 4 produces updateChangedFlags(5).
        DialogUtils.showSpannableText(text, enabled, modifier, changed, changed2, composer, changedSkip1, changed4);
        return Unit.INSTANCE;
    }
}
