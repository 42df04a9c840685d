/*
 * Holds the paused state of HafasSubscriptionRepository.addSubscription. It keeps one saved object
 * slot with the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public InitContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is OR-ed into the label, so 3 becomes 0x80000003, before addSubscription
        // runs again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.addSubscription(null, this);
    }
}
