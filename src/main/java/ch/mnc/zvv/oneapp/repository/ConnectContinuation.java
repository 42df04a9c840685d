/*
 * Holds the paused state of PushSubscriptionRepository.refreshSubscription. Three object slots and
 * one boolean are kept across a pause, alongside the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    boolean savedBoolean0;
    int label;
    Object result;
    final PushSubscriptionRepository outer;

    public ConnectContinuation(PushSubscriptionRepository pushSubscriptionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = pushSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshSubscription with this object after storing the result. The return
        // value goes back unchanged to the caller of invokeSuspend.
        return this.outer.refreshSubscription(false, this);
    }
}
