/*
 * Stores every argument of one call to s.k, including text, click callback, enabled flag, two
 * colors, font weight, two minimum sizes, two modifiers, a style and padding, and replays that
 * call whenever invoked with a composer. The second invoke argument is never read, and the result
 * is whatever b0_2.a holds.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ib.a_2;
import ib.n_2;

import va.b0_2;

public final class TextComposable implements n_2 {

    public final String text;
    public final a_2 onClick;
    public final boolean enabled;
    public final long color;
    public final long disabledColor;
    public final androidx.compose.ui.text.font.w_2 fontWeight;
    public final float minWidth;
    public final float minHeight;
    public final Modifier modifier;
    public final androidx.compose.ui.text.n0_2 style;
    public final Modifier modifier2;
    public final androidx.compose.foundation.layout.b1_2 paddingValues;
    /**
     * changed and changed2 are two separate flags words; only the first has bit 0 forced on.
     */
    public final int changed;
    public final int changed2;
    public final int mask;

    public TextComposable(final String text, final a_2 onClick,
                          final boolean enabled, final long color, final long disabledColor,
                          final androidx.compose.ui.text.font.w_2 fontWeight, final float minWidth,
                          final float minHeight, final Modifier modifier,
                          final androidx.compose.ui.text.n0_2 style, final Modifier modifier2,
                          final androidx.compose.foundation.layout.b1_2 paddingValues, final int changed,
                          final int changed2, final int mask) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.color = color;
        this.disabledColor = disabledColor;
        this.fontWeight = fontWeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.modifier = modifier;
        this.style = style;
        this.modifier2 = modifier2;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.changed2 = changed2;
        this.mask = mask;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        final int changedSkip1 = androidx.compose.runtime.c_2.J(this.changed | 0x1);
        // changed2 reaches c_2.J as stored, so 0 stays 0, while changed = 0 becomes 1 on the line
        // above.
        final int changedSkip2 = androidx.compose.runtime.c_2.J(this.changed2);
        // mask goes through untouched as the last argument; the two long colors and the two floats
        // must keep this order, because swapping same-typed values would still compile.
        com.ralderel.sdk.core.internal.utils.s.k(text, onClick, enabled, color, disabledColor, fontWeight, minWidth, minHeight, modifier, style, modifier2, paddingValues, composer, changedSkip1, changedSkip2, this.mask);
        return b0_2.a;
    }
}
