/*
 * Holds fifteen values for one k9.a_2.i call: texts, flags, three handlers, two longs, a shape, a
 * text style and two modifiers. Whenever invoked, it replays them in constructor order with the
 * Composer and returns va.b0_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components;

public final class TitledItemContent implements ib.n_2 {
    public final String title;
    public final androidx.compose.ui.t modifier;
    public final boolean enabled;
    public final boolean selected;
    public final ib.a_2 onClick;
    public final ib.a_2 onLongClick;
    public final ib.a_2 onDismiss;
    public final String description;
    public final String iconLabel;
    public final String hint;
    /**
     * minWidth and maxHeight are stored as raw longs and passed through without conversion.
     */
    public final long minWidth;
    public final long maxHeight;
    public final r.d_2 shape;
    public final androidx.compose.ui.text.n0_2 textStyle;
    public final androidx.compose.ui.t contentModifier;

    /**
     * The trailing changed argument is accepted but not stored; no field keeps it.
     */
    public TitledItemContent(String title, androidx.compose.ui.t modifier, boolean enabled, boolean selected, ib.a_2 onClick, ib.a_2 onLongClick, ib.a_2 onDismiss, String description, String iconLabel, String hint, long minWidth, long maxHeight, r.d_2 shape, androidx.compose.ui.text.n0_2 textStyle, androidx.compose.ui.t contentModifier, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.description = description;
        this.iconLabel = iconLabel;
        this.hint = hint;
        this.minWidth = minWidth;
        this.maxHeight = maxHeight;
        this.shape = shape;
        this.textStyle = textStyle;
        this.contentModifier = contentModifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // The mask is always the result of c_2.J(1), so whatever changed the caller gave, the call
        // receives the same value; the Integer argument is only cast.
        k9.a_2.i(this.title, this.modifier, this.enabled, this.selected, this.onClick, this.onLongClick, this.onDismiss, this.description, this.iconLabel, this.hint, this.minWidth, this.maxHeight, this.shape, this.textStyle, this.contentModifier, composer, androidx.compose.runtime.c_2.J(1));
        return va.b0_2.a;
    }
}
