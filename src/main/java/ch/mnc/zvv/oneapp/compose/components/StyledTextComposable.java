/*
 * Holds text, two modifiers, two long colors, a text style and two ints, and passes them with the
 * composer to DialogUtils.showStyledText each time it is invoked, returning Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import dialogs.DialogUtils;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextComposable implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final Modifier modifier2;
    public final long color;
    public final long color2;
    public final androidx.compose.ui.text.TextStyle style;
    /**
     * This value, with bit 0 set, goes through updateChangedFlags and fills the argument right
     * after the composer; it is passed nowhere else.
     */
    public final int maxLines;
    public final int flags;

    public StyledTextComposable(final String text, final Modifier modifier,
                                 final Modifier modifier2, final long color,
                                 final long color2, final androidx.compose.ui.text.TextStyle style,
                                 final int maxLines, final int flags) {
        this.text = text;
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.color = color;
        this.color2 = color2;
        this.style = style;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        final int changedSkip = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 0x1);
        // flags is handed over last as stored, while a maxLines of 2 would reach
        // updateChangedFlags as 3.
        DialogUtils.showStyledText(text, modifier, modifier2, color, color2, style, composer, changedSkip, flags);
        return Unit.INSTANCE;
    }
}
