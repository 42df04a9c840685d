/*
 * Adapts a call to CicoComposablesKt.ActionContent into a two-argument function that takes a
 * Composer, capturing the enabled flag and both click callbacks. The second argument is ignored,
 * and flags is not stored.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda
implements Function2 {

    public final boolean enabled;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public ComposeContentLambda(boolean enabled, Function0 onPrimary, Function0 onSecondary, int flags) {
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The changed flags come from the constant 433 on every call, not from the ignored second
        // argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
        CicoComposablesKt.ActionContent(this.enabled, this.onPrimary, this.onSecondary, composer, changed);
        return Unit.INSTANCE;
    }
}
