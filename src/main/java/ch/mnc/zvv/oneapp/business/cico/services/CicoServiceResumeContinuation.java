/*
 * Holds the paused state of ZalririxPaymentService.hasPaymentMethodType so that the call can
 * resume where it stopped. L$0 keeps one saved reference, label records the suspension point, and
 * result receives the value the call resumes with.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for ZalririxPaymentService#hasPaymentMethodType2Blocking. */
public final class CicoServiceResumeContinuation
extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ZalririxPaymentService this$0;

    public CicoServiceResumeContinuation(ZalririxPaymentService zalririxPaymentService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = zalririxPaymentService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks label as a resume, so hasPaymentMethodType reuses this object
        // instead of wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasPaymentMethodType(null, this);
    }
}
