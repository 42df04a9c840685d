/*
 * Captures one call to AppUtils2.ClickableCard, including the click handler, colours, enabled
 * flag, two modifiers and content, so that invoke can repeat it. No field is ever reassigned, so
 * every invoke sends the same arguments.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.material3.w0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.util3.AppUtils2;
import ib.a_2;
import ib.o_2;
import va.b0_2;

public final class ButtonComposable implements ib.n_2 {
    public final a_2 onClick;
    public final t modifier;
    public final boolean enabled;
    public final w0_2 colors;
    public final t contentModifier;
    public final o_2 content;
    public final int changed;
    public final int changed2;

    public ButtonComposable(a_2 onClick, t modifier, boolean enabled, w0_2 colors,
            t contentModifier, o_2 content, int changed, int changed2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.contentModifier = contentModifier;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The cast first argument goes between content and the flags. changed has bit 0 set before
        // going through c_2.J, while changed2 is passed unchanged, as in the other holders here.
        AppUtils2.ClickableCard(this.onClick, this.modifier, this.enabled, this.colors, this.contentModifier, this.content, l, c_2.J(this.changed | 0x1), this.changed2);
        return b0_2.a;
    }
}
