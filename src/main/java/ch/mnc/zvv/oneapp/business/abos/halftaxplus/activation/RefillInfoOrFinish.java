/*
 * Action on the refill activity, picked by kind: kind 0 wraps the balance info from the launching
 * intent's extras as Koin parameters, and any other kind finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.business.abos.BundleExtras;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefillInfoOrFinish implements Function0 {
    public final int kind;
    public final HalftaxPlusRefillActivity activity;

    public RefillInfoOrFinish(final HalftaxPlusRefillActivity halftaxPlusRefillActivity, int i) {
        this.kind = i;
        this.activity = halftaxPlusRefillActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = HalftaxPlusRefillActivity.DEFAULT_MODE;
                Bundle extras = activity.getIntent().getExtras();
                // Below API 33 the "INFO" extra is read untyped and cast; from API 33 on,
                // BundleExtras.getBalanceInfo reads it. An intent with no extras gives
                // parametersOf(null).
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(extras != null ? (HtaPlusBalanceInfo) (Build.VERSION.SDK_INT < 33 ? extras.getParcelable("INFO") : (Parcelable) BundleExtras.getBalanceInfo(extras)) : null);
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
