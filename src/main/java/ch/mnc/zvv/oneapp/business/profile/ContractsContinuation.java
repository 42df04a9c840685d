/*
 * Stores the suspend state of PaymentMethodsViewModel.deletePaymentMethod so that the method can
 * resume where it paused; label marks the resume point.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class ContractsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object result;
    Object savedState;
    int label;
    final /* synthetic */ PaymentMethodsViewModel outer;

    public ContractsContinuation(PaymentMethodsViewModel paymentMethodsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = paymentMethodsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so the method continues from label using the
        // state held here.
        this.label |= Integer.MIN_VALUE;
        return this.outer.deletePaymentMethod(null, this);
    }
}
