/*
 * Captures a click handler, modifier, enabled flag and two int masks, and on each invoke with a
 * Composer forwards them to w_2.c, then returns Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

public final class ActionContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public ActionContent(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, int changed, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit of changed is always set before updateChangedFlags runs, so 6 becomes 7;
        // flags passes through untouched.
        androidx.work.impl.w_2.c(this.onClick, this.modifier, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
