/*
 * A Function2 that redraws DialogUtils.SizedBox with a fixed modifier, size, and background and
 * border colours. Compose calls it with a Composer as its first argument, and the second argument
 * is ignored.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import dialogs.DialogUtils;
import kotlin.Unit;

public final class SizedComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final float size;
    public final long backgroundColor;
    public final long borderColor;
    public final int changed;
    public final int changed2;

    public SizedComposable(Modifier modifier, float size, long backgroundColor, long borderColor, int changed, int changed2) {
        this.modifier = modifier;
        this.size = size;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer l = (Composer) p0;
        // changed is ORed with 0x1 and then passed through RecomposeScopeImplKt.updateChangedFlags
        // before reaching SizedBox; changed2 is passed unchanged.
        DialogUtils.SizedBox(this.modifier, this.size, this.backgroundColor, this.borderColor, l, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.changed2);
        // Unit.INSTANCE is returned because the Function2 contract needs a result even though the
        // call produces none.
        return Unit.INSTANCE;
    }
}
