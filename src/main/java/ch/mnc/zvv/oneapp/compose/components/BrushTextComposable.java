/*
 * Holds the arguments of one ComposeHelpers.TextLabel call so the call can be replayed later
 * through invoke. The constructor only stores the values. Each invoke sends the same text, size,
 * modifier, line height and brush again, so repeated calls draw identical output.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.t;
import app.ui.common.ComposeHelpers;
import va.b0_2;

public final class BrushTextComposable implements ib.n_2 {
    public final String text;
    public final long fontSize;
    public final t modifier;
    public final long lineHeight;
    public final w_2 brush;
    public final int changed;
    public final int changed2;

    public BrushTextComposable(String text, long fontSize, t modifier, long lineHeight, w_2 brush, int changed, int changed2) {
        this.text = text;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.lineHeight = lineHeight;
        this.brush = brush;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // changed gets its low bit set before going through c_2.J; for example 4 becomes 5.
        // changed2 is passed as stored.
        ComposeHelpers.TextLabel(this.text, this.fontSize, this.modifier, this.lineHeight, this.brush, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
