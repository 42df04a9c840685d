/*
 * Holds the paused state of HafasSubscriptionRepository.removeSubscription. Two object slots carry
 * over a pause, and the constructor takes a general Continuation.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final HafasSubscriptionRepository outer;

    public UpdateContinuation(HafasSubscriptionRepository hafasSubscriptionRepository, Continuation continuation) {
        super(continuation);
        this.outer = hafasSubscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is OR-ed in while the resume point stays in the low bits, so 2 becomes
        // 0x80000002, and removeSubscription then runs again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.removeSubscription(null, null, this);
    }
}
