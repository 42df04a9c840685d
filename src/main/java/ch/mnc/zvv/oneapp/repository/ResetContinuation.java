/*
 * Holds the paused state of HafasSubscriptionRepository.updateSubscription. Two object slots, a
 * resume label and the last result are kept.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public ResetContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower label bits alone, so 2 becomes 0x80000002, before
        // updateSubscription is entered again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateSubscription(null, this);
    }
}
