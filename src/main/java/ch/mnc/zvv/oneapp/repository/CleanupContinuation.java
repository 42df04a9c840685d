/*
 * Holds the paused state of HafasSubscriptionRepository.loadSubscriptions. Three object slots
 * survive each pause, together with the resume label and the last delivered result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public CleanupContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the delivered value first and then re-enters loadSubscriptions with this object,
        // returning whatever that call returns.
        return this.outer.loadSubscriptions(false, this);
    }
}
