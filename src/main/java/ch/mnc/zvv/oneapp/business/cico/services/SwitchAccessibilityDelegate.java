package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwitchAccessibilityDelegate extends ContinuationImpl {
    Object result;
    int label;
    Object local0;
    final ZalririxPaymentService this$0;

    public SwitchAccessibilityDelegate(ZalririxPaymentService paymentService, Continuation completion) {
        super(completion);
        this.this$0 = paymentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The resume flag makes fetchUserAccountInfo continue from its stored label, keeping
        // local0 between suspensions rather than restarting the fetch.
        return this.this$0.fetchUserAccountInfo(this);
    }
}
