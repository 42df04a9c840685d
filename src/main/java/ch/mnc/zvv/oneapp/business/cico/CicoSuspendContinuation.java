/*
 * Continuation object for PaymentViewModel.savePaymentMethod, keeping a spilled local, the resume
 * result and the state label.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class CicoSuspendContinuation extends Continuation2 {
    int label;
    Object spill0;
    Object result;
    final PaymentViewModel paymentViewModel;

    public CicoSuspendContinuation(PaymentViewModel paymentViewModel, Continuation2 continuation) {
        super(continuation);
        this.paymentViewModel = paymentViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call to savePaymentMethod as a resumption.
        this.label |= Integer.MIN_VALUE;
        return paymentViewModel.savePaymentMethod(null, this);
    }
}
