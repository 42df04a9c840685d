/*
 * Continuation for KickbackRepository.applyAuthToMap, with two slots, L$0 and L$1, for values kept
 * across suspension.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public final class BonusRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final KickbackRepository this$0;

    public BonusRefreshContinuation(KickbackRepository kickbackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = kickbackRepository;
    }

    @java.lang.Override // ab.c_2
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit marks a resume, so applyAuthToMap continues from the saved label and null
        // is passed for its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAuthToMap(null, this);
    }
}
