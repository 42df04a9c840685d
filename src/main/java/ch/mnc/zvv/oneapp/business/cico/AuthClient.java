/*
 * Restart block for a composable that takes a checkout state, an anchored drag state, three flags,
 * an alpha value, two callbacks and a modifier. Each invocation forwards every stored value in
 * constructor order to a_2.h, together with the composer it receives, the result of
 * updateChangedFlags and a trailing 0.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import checkin.CheckoutState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AuthClient implements Function2 {
    /**
     * Held by reference, so every invocation passes the same state object.
     */
    public final AnchoredDraggableState dragState;
    public final boolean enabled;
    public final boolean active;
    public final CheckoutState checkoutState;
    public final boolean selected;
    public final float alpha;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Modifier modifier;

    public AuthClient(final CheckoutState checkoutState, final AnchoredDraggableState dragState, final boolean enabled, final boolean active, final boolean selected, final float alpha, final Function0 onPrimary, final Function0 onSecondary, final Modifier modifier, final int changed) {
        this.checkoutState = checkoutState;
        this.dragState = dragState;
        this.enabled = enabled;
        this.active = active;
        this.selected = selected;
        this.alpha = alpha;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.modifier = modifier;
    }

    /**
     * The second argument is only cast to Integer; a value of any other type throws
     * ClassCastException before the call is made.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // A fixed 1 is passed as the changed flags, whatever value the constructor received.
        io.sentry.config.a_2.h(this.checkoutState, this.dragState, this.enabled, this.active, this.selected, this.alpha, this.onPrimary, this.onSecondary, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
