/*
 * Holds the paused state of LocationViewModel.fetchLocation, with two saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForDialogCall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.LocationViewModel this$0;

    public ContinuationForDialogCall(ch.mnc.zvv.oneapp.business.common.LocationViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // With the sign bit set, fetchLocation takes this object as its own state, so the null
        // argument passed here is never used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLocation(null, this);
    }
}
