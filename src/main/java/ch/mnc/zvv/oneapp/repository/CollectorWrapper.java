package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class CollectorWrapper extends c_2 {
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public CollectorWrapper(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, c_2 continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, then passes this object to loadSortedPaymentMethods as its only
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadSortedPaymentMethods(this);
    }
}
