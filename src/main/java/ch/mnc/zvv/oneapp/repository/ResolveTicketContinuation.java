package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ResolveTicketContinuation extends c_2 {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public ResolveTicketContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, c_2 continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE makes label negative but keeps its lower bits before this
        // call.
        this.label |= Integer.MIN_VALUE;
        return PaymentMethodRepositoryImpl.storeResponse(this.outer, null, this);
    }
}
