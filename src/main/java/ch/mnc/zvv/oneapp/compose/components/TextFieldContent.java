/*
 * Captures text, a value-change handler, a modifier, a hint, an enabled flag, leading and trailing
 * n_2 content, line limits, a j2_2 style and two masks. On invoke it forwards all of them to
 * n0.c_2.s with the Composer before the masks, returning va.b0_2.a. The second argument is only
 * cast to Integer, so its value never reaches the call.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.foundation.text.j2_2;

public final class TextFieldContent implements ib.n_2 {
    public final String text;
    public final ib.k_2 onValueChange;
    public final androidx.compose.ui.t modifier;
    public final String hint;
    public final boolean enabled;
    public final ib.n_2 leadingIcon;
    public final int minLines;
    public final ib.n_2 trailingIcon;
    public final int maxLines;
    public final j2_2 textStyle;
    public final int changed;
    public final int changedFlags;

    public TextFieldContent(String text, ib.k_2 onValueChange, androidx.compose.ui.t modifier, String hint, boolean enabled, ib.n_2 leadingIcon, int minLines, ib.n_2 trailingIcon, int maxLines, j2_2 textStyle, int changed, int changedFlags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.hint = hint;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.minLines = minLines;
        this.trailingIcon = trailingIcon;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // Only changed is adjusted, by forcing bit 0 on (12 becomes 13) before c_2.J; changedFlags
        // passes unchanged.
        n0.c_2.s(this.text, this.onValueChange, this.modifier, this.hint, this.enabled, this.leadingIcon, this.minLines, this.trailingIcon, this.maxLines, this.textStyle, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.changedFlags);
        return va.b0_2.a;
    }
}
