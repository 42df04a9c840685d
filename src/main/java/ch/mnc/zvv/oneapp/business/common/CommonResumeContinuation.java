/*
 * Holds the paused state of OrderBaseActivity.observeWhenLoaded, with one saved reference, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonResumeContinuation extends ContinuationImpl {
    java.lang.Object L$0;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.OrderBaseActivity this$0;

    public CommonResumeContinuation(ch.mnc.zvv.oneapp.business.common.OrderBaseActivity $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // observeWhenLoaded is static and takes the activity as its first argument, so the
        // activity held in this$0 is passed explicitly along with this continuation.
        return ch.mnc.zvv.oneapp.business.common.OrderBaseActivity.observeWhenLoaded(this.this$0, this);
    }
}
