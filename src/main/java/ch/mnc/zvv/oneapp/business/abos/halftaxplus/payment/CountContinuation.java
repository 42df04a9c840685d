/*
 * No-argument callback bound to a HalftaxPlusPurchaseSummaryActivity, with kind selecting one
 * action. Kind 0 reads the offer from the intent, kind 1 finishes, and kind 2 shows the purchase
 * result. Kinds 3 and 4 launch the terms or the payment coroutine in the activity's lifecycle
 * scope. Kind 0 returns the value from s.H; every other kind returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwnerKt;

import ch.mnc.zvv.oneapp.business.abos.BundleExtras;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import functions.Function0;

import stdlib.Unit;

public final class CountContinuation implements Function0 {
    public final HalftaxPlusPurchaseSummaryActivity activity;
    public final int kind;

    public CountContinuation(HalftaxPlusPurchaseSummaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HalftaxPlusPurchaseSummaryActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch(kind) {
            case 0:
                int i =  HalftaxPlusPurchaseSummaryActivity.INITIAL_STATE;
                Bundle bundle = activity.getIntent().getExtras();
                // Without extras the offer is null; below API 33 it is read with getParcelable
                // under the OFFER key, and from API 33 on through BundleExtras.getContractOffer.
                return com.ralderel.sdk.core.internal.utils.s.H(bundle != null ? (HtaPlusContractOffer) (Build.VERSION.SDK_INT < 33 ? bundle.getParcelable("OFFER") : (Parcelable) BundleExtras.getContractOffer(bundle)) : (HtaPlusContractOffer) null);
            case 1:
                activity.finish();
                break;
            case 2:
                HalftaxPlusPurchaseSummaryActivity.showPurchaseResult(activity);
                break;

            case 3:
                // Kinds 3 and 4 pass the lifecycle scope, two nulls, a new coroutine object bound
                // to the activity, and 3 to a0_2.x.
                kotlinx.coroutines.a0_2.x(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new HalftaxPlusOpenTermsCoroutine(activity, null), 3);
                break;
            case 4:
                kotlinx.coroutines.a0_2.x(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new HalftaxPlusPaymentCoroutine(activity, null), 3);
                break;
            // Any kind outside 0 to 4 shows the purchase result, just as kind 2 does.
            default:
                HalftaxPlusPurchaseSummaryActivity.showPurchaseResult(activity);
        }
        return unit;
    }
}
