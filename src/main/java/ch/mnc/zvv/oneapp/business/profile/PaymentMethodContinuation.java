/*
 * Holds the suspend state of PaymentMethodsViewModel.reloadPaymentMethods between resumptions:
 * label is the resume point, result the value resumed with, and the two saved slots keep values
 * across suspensions.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class PaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object result;
    Object savedState0;
    Object savedState1;
    int label;
    final /* synthetic */ PaymentMethodsViewModel outer;

    public PaymentMethodContinuation(PaymentMethodsViewModel paymentMethodsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = paymentMethodsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so the method picks up from label using the
        // state held here.
        this.label |= Integer.MIN_VALUE;
        return this.outer.reloadPaymentMethods(false, this);
    }
}
