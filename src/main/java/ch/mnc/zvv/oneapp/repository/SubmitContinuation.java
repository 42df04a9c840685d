/*
 * Holds the paused state of HafasSubscriptionRepository.pauseSubscription. Two object slots carry
 * values over a pause, together with the label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public SubmitContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters pauseSubscription with this object as its continuation after the result is
        // stored and the label's top bit is set, returning its value.
        return this.outer.pauseSubscription(null, this);
    }
}
