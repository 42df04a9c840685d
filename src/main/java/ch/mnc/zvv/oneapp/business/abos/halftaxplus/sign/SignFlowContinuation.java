/*
 * Continuation for the suspend method SignViewModel.getGtcUrl; resuming it records the result and
 * calls that method again with this object.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public final class SignFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final SignViewModel this$0;

    public SignFlowContinuation(SignViewModel signViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signViewModel;
    }

    @java.lang.Override // ab.c_2
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the sign bit of label marks a resume, so getGtcUrl continues from this object's
        // saved label instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGtcUrl(this);
    }
}
