package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketContinuation extends ContinuationImpl {
    int I$0;
    long J$0;
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.common.StopCacheRefresher this$0;

    public TicketContinuation(ch.mnc.zvv.oneapp.business.common.StopCacheRefresher $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // syncStops is a member of the object StopCacheRefresher. The high bit of label makes
        // it resume with the saved int, long and references.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object obj = this.this$0.syncStops(null, this);
        return obj;
    }
}
