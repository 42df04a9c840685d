package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class SyncContinuation extends c_2 {
    /**
     * Package-private so PaymentMethodRepositoryImpl, in the same package, can read and write
     * these fields directly.
     */
    Object local0;
    Object local1;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public SyncContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, c_2 continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.storeSerializedPaymentMethods(null, this);
    }
}
