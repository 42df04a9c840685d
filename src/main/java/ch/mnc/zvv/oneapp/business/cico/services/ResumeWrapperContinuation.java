/*
 * Holds the paused state of CicoSupportService.fetchProblemReasons. It keeps only the suspension
 * point in label and the value that result resumes with.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWrapperContinuation extends ContinuationImpl {
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService this$0;

    public ResumeWrapperContinuation(ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The sign bit tells fetchProblemReasons that this continuation is resuming, so it
        // continues from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchProblemReasons(this);
    }
}
