/*
 * Emits one of two Compose calls for an HtaPlusBalanceInfo, picked by kind. Zero calls
 * AppUtils2.ActionButton with a launcher built as ActivationLauncher(context, balanceInfo, 1) and
 * content made from a JourneyCheckContinuation. Any other kind calls androidx.work.impl.w_2.c with
 * a launcher built with 2. Both branches first run the same bit test on input2 and may call Q()
 * instead of drawing. The launcher is read with K() and is replaced and stored with i0() only when
 * h() flags context or balanceInfo or K() returns m_2.a. Otherwise the same launcher object is
 * reused across calls.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import android.content.Context;

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLauncher;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

import app.util3.AppUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import theme.LayoutDimens;

public final class BalanceCardContent implements Function2 {

    /**
     * Zero selects the ActionButton branch; every other value, not just 1, selects the w_2.c
     * branch.
     */
    public final int kind;

    public final Context context;

    public final HtaPlusBalanceInfo balanceInfo;

    public BalanceCardContent(Context context, HtaPlusBalanceInfo balanceInfo, int kind) {
        this.kind = kind;
        this.context = context;
        this.balanceInfo = balanceInfo;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        androidx.compose.runtime.u_2 composerImpl;
        if (kind != 0) {
            // Example: input2 = 6 gives 6 & 3 = 2, so if z() also returns true only Q() runs.
            // Input2 = 1 gives 1, z() is not called, and the else branch always draws.
            if ((((Number) input2).intValue() & 0x3) == 0x2
                    && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                composerImpl.Q();
            } else {
                androidx.compose.runtime.u_2 composerImpl2 = (androidx.compose.runtime.u_2) composer;
                composerImpl2.X(-575009193);
                Context context = this.context;
                // reuse the remembered launcher unless context or balance info changed
                boolean stateChanged = composerImpl2.h(context) | composerImpl2.h(balanceInfo);
                Object nextObject = composerImpl2.K();
                // The single | above evaluates both h() calls even when the first already returned
                // true. m_2.a covers the case where K() returns that marker rather than a
                // launcher, so a launcher is still built.
                if (stateChanged || nextObject == androidx.compose.runtime.m_2.a) {
                    nextObject = new ActivationLauncher(context, balanceInfo, 2);
                    composerImpl2.i0(nextObject);
                }
                Function0 launcher = (Function0) nextObject;
                composerImpl2.q(false);
                androidx.work.impl.w_2.c(launcher,
                        androidx.compose.foundation.layout.b_2.q(
                                androidx.compose.ui.q_2.a,
                                LayoutDimens.contentPadding
                        ), false,
                        composerImpl2, 0x30, 0x4);
            }
            return Unit.INSTANCE;
        } else {
            if ((((Number) input2).intValue() & 0x3) == 0x2
                    && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                composerImpl.Q();
            } else {
                androidx.compose.runtime.u_2 composerImpl3 = (androidx.compose.runtime.u_2) composer;
                composerImpl3.X(1164270554);
                Context context2 = this.context;
                boolean stateChanged2 = composerImpl3.h(context2) | composerImpl3.h(balanceInfo);
                Object nextObject2 = composerImpl3.K();
                if (stateChanged2 || nextObject2 == androidx.compose.runtime.m_2.a) {
                    nextObject2 = new ActivationLauncher(context2, balanceInfo, 1);
                    composerImpl3.i0(nextObject2);
                }
                Function0 launcher2 = (Function0) nextObject2;
                composerImpl3.q(false);
                // The launcher is the button's first argument, and its last composable argument is
                // built by b0.f_2.e around a JourneyCheckContinuation over the same balanceInfo.
                AppUtils2.ActionButton(launcher2,
                        androidx.compose.foundation.layout.b_2.q(
                                androidx.compose.ui.q_2.a,
                                LayoutDimens.contentPadding
                        ), false, null, null,
                        b0.f_2.e(-1576925239, 
                               new JourneyCheckContinuation(balanceInfo), composerImpl3), composerImpl3, 0x30030, 0x1c);
            }
            return Unit.INSTANCE;
        }
    }
}
