/*
 * Holds the paused state of OrderPaymentViewModel.fetchCompanion, with four saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForSCall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel this$0;

    public ContinuationForSCall(ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Once the sign bit is set, fetchCompanion treats this as a resume and takes its inputs
        // from the L$ fields rather than the two null arguments.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.fetchCompanion(null, null, this);
        return value;
    }
}
