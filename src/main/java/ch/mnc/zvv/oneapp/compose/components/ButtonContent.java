package ch.mnc.zvv.oneapp.compose.components;

/**
 * Replays a.a_2.j with the stored arguments. The int given to invoke must be an Integer, but its
 * value is ignored.
 */
public final class ButtonContent implements ib.n_2 {
    public final androidx.compose.ui.t modifier;
    public final String text;
    public final ib.a_2 onClick;
    public final ib.a_2 onDismiss;
    public final float elevation;
    public final int style;
    public final int changedFlags;

    public ButtonContent(androidx.compose.ui.t modifier, String text, ib.a_2 onClick, ib.a_2 onDismiss, float elevation, int style, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.elevation = elevation;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // Bit 1 is always set on the stored flags before J is applied. For example, changedFlags 6
        // becomes 7, and 7 stays 7.
        a.a_2.j(this.modifier, this.text, this.onClick, this.onDismiss, this.elevation, this.style, composer, androidx.compose.runtime.c_2.J(this.changedFlags | 1));
        return va.b0_2.a;
    }
}
