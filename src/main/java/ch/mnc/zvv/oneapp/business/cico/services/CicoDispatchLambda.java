package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class CicoDispatchLambda extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    final ZalririxPaymentService this$0;

    public CicoDispatchLambda(ZalririxPaymentService paymentService, Continuation2 completion) {
        super(completion);
        this.this$0 = paymentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the resume flag so getZalririxPaymentMethods reuses this object and its two saved
        // locals rather than restarting.
        return this.this$0.getZalririxPaymentMethods(this);
    }
}
