/*
 * Holds the paused state of OrderBaseActivity.checkPreorders, with one saved reference, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForKCall extends ContinuationImpl {
    java.lang.Object L$0;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderBaseActivity this$0;

    public ContinuationForKCall(ch.mnc.zvv.oneapp.business.common.OrderBaseActivity $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // checkPreorders takes no arguments besides this continuation, and the sign bit tells it
        // to resume from label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkPreorders(this);
    }
}
