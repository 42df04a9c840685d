/*
 * Holds the paused state of OrderPaymentViewModel.fetchPayment, with two saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForICall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel this$0;

    public ContinuationForICall(ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Marking the resume with the sign bit makes fetchPayment continue from label using L$0
        // and L$1 instead of the null argument.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.fetchPayment(null, this);
        return value;
    }
}
