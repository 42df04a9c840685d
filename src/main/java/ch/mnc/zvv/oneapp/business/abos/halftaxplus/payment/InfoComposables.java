/*
 * No-argument callback bound to a HalftaxPlusPaymentActivity, with kind choosing the action. Kind
 * 0 reads the contract offer from the launching intent and returns what s.H gives for it. Kind 1
 * opens the summary for the view model's offer, and kind 2 starts PaymentResultCoroutine in the
 * lifecycle scope. Any other kind launches PaymentActivityCoroutine with progress. Every kind
 * except 0 returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.compose.runtime.e2;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import ch.mnc.zvv.oneapp.business.abos.BundleExtras;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import contexts.CoroutineContext;

import functions.Function0;

import app.util3.AppUtils;

import stdlib.Unit;

public final class InfoComposables implements Function0 {
    public final HalftaxPlusPaymentActivity activity;
    public final int kind;

    public InfoComposables(HalftaxPlusPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        HalftaxPlusPaymentActivity activity = this.activity;
        switch(kind) {
          case 0:
              int paymentInitialState = HalftaxPlusPaymentActivity.INITIAL_STATE;
              Bundle extras = activity.getIntent().getExtras();
              // Null when the intent has no extras; below API 33 the OFFER key is read with
              // getParcelable, and from API 33 on via BundleExtras.getContractOffer.
              return com.ralderel.sdk.core.internal.utils.s.H(extras != null ? (HtaPlusContractOffer) (Build.VERSION.SDK_INT < 33 ? extras.getParcelable("OFFER") : (Parcelable) BundleExtras.getContractOffer(extras)) : (HtaPlusContractOffer) null);
          case 1:
              int summaryInitialState = HalftaxPlusPurchaseSummaryActivity.INITIAL_STATE;
              AppUtils.openHalftaxPlusSummary(activity, activity.getViewModel().offer, false);
              break;
          case 2:
              kotlinx.coroutines.a0_2.x(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new PaymentResultCoroutine(activity, null), 3);
              break;
          default:
              // Runs PaymentActivityCoroutine on the default context with an e2 built from the
              // activity and 16. The job returned by launchWithProgress$default is handed to
              // showProgressForJob with null.
              LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
              CoroutineContext context = ExtensionsKt.getDefaultContext();
              activity.showProgressForJob(ExtensionsKt.launchWithProgress$default(scope, null, new PaymentActivityCoroutine(activity, null), new e2(activity, 16), context, 1), null);
        }
        return unit;
    }
}
