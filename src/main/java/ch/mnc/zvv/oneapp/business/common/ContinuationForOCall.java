/*
 * Holds the paused state of OrderPaymentViewModel.fetchAbo, which keeps five references and one
 * boolean across a pause, along with the suspension point in label and the resumed value in
 * result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForOCall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    java.lang.Object L$4;
    boolean Z$0;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel this$0;

    public ContinuationForOCall(ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // With the sign bit set, fetchAbo reads its inputs back from the L$ fields and Z$0, so the
        // three null arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.fetchAbo(null, null, null, this);
        return value;
    }
}
