/*
 * Continuation for KickbackRepository.applyAuthToParams; when resumed, it keeps the result and
 * re-enters that method with itself.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public final class BonusLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final KickbackRepository this$0;

    public BonusLoadContinuation(KickbackRepository kickbackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = kickbackRepository;
    }

    @java.lang.Override // ab.c_2
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // null is passed for the first argument because the sign bit set just above marks a
        // resume, and the method continues from the label and L$0 saved in this object.
        return this.this$0.applyAuthToParams(null, this);
    }
}
