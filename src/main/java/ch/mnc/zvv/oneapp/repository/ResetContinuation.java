package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ResetContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public ResetContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, c_2 continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is set first so it is already present when updateSubscription receives this
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateSubscription(null, this);
    }
}
