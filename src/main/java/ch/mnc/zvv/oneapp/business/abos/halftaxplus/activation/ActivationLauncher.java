/*
 * Deferred action over a stored Context and balance info. Kind 0 hands both to
 * androidx.work.impl.w_2.Q, and every other kind opens HalftaxPlusNavigator with them; each call
 * returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import android.content.Context;

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationLauncher implements Function0 {
    public final int kind;
    public final Context context;
    public final HtaPlusBalanceInfo info;

    public ActivationLauncher(Context context, HtaPlusBalanceInfo htaPlusBalanceInfo, int i) {
        this.kind = i;
        this.context = context;
        this.info = htaPlusBalanceInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HtaPlusBalanceInfo info = this.info;
        Context context = this.context;
        // Only 0 takes a separate path: kind 1 and any other value run the same
        // HalftaxPlusNavigator.open call.
        switch (i) {
            case 0:
                int i2 = HalftaxPlusRefillActivity.DEFAULT_MODE;
                androidx.work.impl.w_2.Q(context, info);
                return unit;
            case 1:
                HalftaxPlusNavigator.open(context, info);
                return unit;
            default:
                HalftaxPlusNavigator.open(context, info);
                return unit;
        }
    }
}
