/*
 * Holds the inputs for one of two io.sentry.config.a_2 calls and replays them when invoked with a
 * Composer. Variant 0 routes to a_2.i with composable content, and every other variant routes to
 * a_2.j with text. Both calls take the same modifier, enabled and selected flags, a Function1
 * handler and two masks, and the return is always Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

/**
 * The type of content depends on variant: 0 expects a ComposableLambdaImpl, and any other value expects a
 * String. A mismatch fails with ClassCastException at invoke time, not at construction.
 */
public final class ConfigContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changed;
    public final int changedFlags;
    public final Object content;
    public final int variant;

    public ConfigContent(androidx.compose.ui.Modifier modifier, boolean enabled, Object content, boolean selected, kotlin.jvm.functions.Function1 onClick, int changed, int changedFlags, int variant) {
        // variant is set here but only read in invoke, where it decides how content is cast, so
        // callers must pair it with the matching content type.
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.internal.ComposableLambdaImpl lambdaContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Both branches set bit 0 of changed, so 8 becomes 9, before updateChangedFlags;
                // changedFlags goes through as stored.
                io.sentry.config.a_2.i(this.modifier, this.enabled, lambdaContent, this.selected, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
                break;
            }
            default: {
                String textContent = (String) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                io.sentry.config.a_2.j(this.modifier, this.enabled, textContent, this.selected, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
