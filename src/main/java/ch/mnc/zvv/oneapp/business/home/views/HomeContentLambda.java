package ch.mnc.zvv.oneapp.business.home.views;

/**
 * Content callback. Mode picks the composable to call, content holds its argument, and flags is
 * either passed on or merged into the changed value.
 * Modes other than 3 (UiHelpers.LaunchWithCallback restarts), which no caller builds, are in HomeContentLambdaUnbuilt.
 */
public final class HomeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int flags;
    public final Object content;

    /**
     * Mode decides how content is cast in invoke, so a content of the wrong type fails with
     * ClassCastException there, not here.
     */
    public HomeContentLambda(Object content, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        // Modes 0 to 2 pass flags as its own argument with c_2.J(1). Modes 3 to 5 and the default
        // pass c_2.J(flags | 1); for example flags 4 gives c_2.J(5). Mode 6 always uses c_2.J(55).
        switch (this.mode) {
            case 3:
            default:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.content;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) value0;
                ((Number) value1).intValue();
                int changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.ui.helpers2.UiHelpers.LaunchWithCallback(callback, composer4, changed4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
