/*
 * Holds the paused state of RefundTicketViewModel.submitRefund, with four saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForGroupCall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel this$0;

    public ContinuationForGroupCall(ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // On resume submitRefund reads its inputs from the L$ fields, because the sign bit marks
        // this call as a continuation, so both null arguments go unused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitRefund(null, null, this);
    }
}
