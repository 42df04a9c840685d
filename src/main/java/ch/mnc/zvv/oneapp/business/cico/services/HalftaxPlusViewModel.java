/*
 * Resume state for ZalririxPaymentService.browsePaymentInstruments with one saved local;
 * invokeSuspend stores the awaited result, marks the label as resumed and calls the method again
 * with this object.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class HalftaxPlusViewModel extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final ZalririxPaymentService this$0;

    public HalftaxPlusViewModel(ZalririxPaymentService paymentService, Continuation2 completion) {
        super(completion);
        this.this$0 = paymentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.browsePaymentInstruments(this);
    }
}
