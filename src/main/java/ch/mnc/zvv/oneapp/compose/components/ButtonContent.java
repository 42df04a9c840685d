/*
 * Stores a modifier, text, two callbacks, an elevation, a style int and a change mask, and each
 * invoke passes them to a_2.j with the Composer inserted before the mask. The Integer argument is
 * only cast, so any other type throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.compose.components;

public final class ButtonContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final float elevation;
    public final int style;
    public final int changedFlags;

    public ButtonContent(androidx.compose.ui.Modifier modifier, String text, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onDismiss, float elevation, int style, int changedFlags) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only changedFlags is adjusted: bit 0 is forced on, so 4 becomes 5, before
        // updateChangedFlags.
        a.a_2.j(this.modifier, this.text, this.onClick, this.onDismiss, this.elevation, this.style, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
