/*
 * Keeps a modifier, a long color, an enabled flag, a click handler and two masks, and on invoke
 * hands them with the Composer to s.h, returning Unit. The second argument is only cast to
 * Integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

public final class ColoredContentWrapper implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long color;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    public final int flags;

    public ColoredContentWrapper(androidx.compose.ui.Modifier modifier, long color, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // changed gains bit 0 (2 becomes 3) before updateChangedFlags; flags is passed as stored,
        // after the Composer.
        com.ralderel.sdk.core.internal.utils.s.h(this.modifier, this.color, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
