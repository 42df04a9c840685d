/*
 * Resume state for CicoTrackingService.pollForSession with one saved local; invokeSuspend keeps
 * the awaited result, flags the label as resumed and re-enters the method with itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class HandleRedirectContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final CicoTrackingService this$0;

    public HandleRedirectContinuation(CicoTrackingService tracking, Continuation2 completion) {
        super(completion);
        this.this$0 = tracking;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pollForSession(this);
    }
}
