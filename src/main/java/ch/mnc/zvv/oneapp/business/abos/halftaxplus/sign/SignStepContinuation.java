/*
 * Continuation for SignViewModel.signContract: resuming it records the result and re-enters
 * signContract with this object, which keeps one value in L$0 across suspension.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public final class SignStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SignViewModel this$0;

    public SignStepContinuation(SignViewModel signViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signViewModel;
    }

    @java.lang.Override // ab.c_2
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit in label tells signContract this is a resume and not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signContract(this);
    }
}
