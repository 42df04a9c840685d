package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class SubmitContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public SubmitContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, c_2 continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing is idempotent; a label that already has the sign bit keeps the same value.
        this.label |= Integer.MIN_VALUE;
        return this.outer.pauseSubscription(null, this);
    }
}
