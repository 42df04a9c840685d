/*
 * Holds the paused state of NovaStopSearchViewModel.emitCompanionData, keeping two references
 * across the pause, the suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForFCall extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.NovaStopSearchViewModel this$0;

    public ContinuationForFCall(ch.mnc.zvv.oneapp.business.common.NovaStopSearchViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The sign bit lets emitCompanionData recognise a resume and continue from label, so the
        // null argument stands in for the saved input.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object obj = this.this$0.emitCompanionData(null, this);
        return obj;
    }
}
