/*
 * Resume state for ZalririxPaymentService.handlePaymentMethodSelection with one saved local;
 * invokeSuspend flags the label as resumed and re-enters with a null argument, relying on the
 * saved local and result.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class TrackerStartupContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final ZalririxPaymentService this$0;

    public TrackerStartupContinuation(ZalririxPaymentService paymentService, Continuation2 completion) {
        super(completion);
        this.this$0 = paymentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handlePaymentMethodSelection(null, this);
    }
}
