package ch.mnc.zvv.oneapp.business.profile;

public final class PaymentMethodContinuation extends ab.c_2 {

    Object result;
    Object savedState0;
    Object savedState1;
    int label;
    final /* synthetic */ PaymentMethodsViewModel outer;

    public PaymentMethodContinuation(PaymentMethodsViewModel paymentMethodsViewModel, ab.c_2 continuation) {
        super(continuation);
        this.outer = paymentMethodsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.reloadPaymentMethods(false, this);
    }
}
