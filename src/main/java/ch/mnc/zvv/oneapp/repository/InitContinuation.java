package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class InitContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public InitContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, c_2 continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits; addSubscription then receives this very
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.addSubscription(null, this);
    }
}
