/*
 * Continuation for KickbackRepository.loadKickbackInfo; when resumed, it stores the result and
 * calls loadKickbackInfo again with itself.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public final class BonusCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final KickbackRepository this$0;

    public BonusCollectContinuation(KickbackRepository kickbackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = kickbackRepository;
    }

    @java.lang.Override // ab.c_2
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit of label marks the call as a resume, so the state saved in this object,
        // including L$0, is used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadKickbackInfo(this);
    }
}
