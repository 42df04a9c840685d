/*
 * Holds the paused state of PaymentMethodsViewModel.showInitialScreen, with one saved reference,
 * the suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForOfferCall extends ContinuationImpl {
    java.lang.Object L$0;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel this$0;

    public ContinuationForOfferCall(ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resume, so showInitialScreen reuses this object and continues from
        // the step stored in label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.showInitialScreen(this);
        return value;
    }
}
