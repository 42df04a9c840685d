/*
 * Holds the paused state of HafasStopSearchViewModel.fetchStops, with four saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForStartup extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel this$0;

    public ContinuationForStartup(ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The sign bit makes fetchStops continue from the step in label with its saved references,
        // so the null argument is never read.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object value = this.this$0.fetchStops(null, this);
        return value;
    }
}
