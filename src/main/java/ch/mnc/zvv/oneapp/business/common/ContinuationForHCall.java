/*
 * Holds the paused state of OrderPaymentViewModel.fetchPaymentMethods, keeping one long in J$0 and
 * three references in the L$ fields, plus the suspension point in label and the resumed value in
 * result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForHCall extends ContinuationImpl {
    long J$0;
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel this$0;

    public ContinuationForHCall(ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Because the sign bit is set, fetchPaymentMethods restores its long from J$0, so the 0L
        // and null passed here are placeholders.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.fetchPaymentMethods(0L, null, this);
        return value;
    }
}
