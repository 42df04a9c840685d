package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorCodes extends ContinuationImpl {
    Object result;
    int label;
    Object local0;
    final ZalririxPaymentService this$0;

    public ErrorCodes(ZalririxPaymentService paymentService, Continuation completion) {
        super(completion);
        this.this$0 = paymentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The resume flag makes getAccountCustomerId continue from its label, reusing local0
        // across the suspension.
        return this.this$0.getAccountCustomerId(this);
    }
}
