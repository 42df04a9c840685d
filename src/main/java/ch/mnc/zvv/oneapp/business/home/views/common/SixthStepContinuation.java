/*
 * Suspend state for CountContinuation.collectLocations. Resuming stores the delivered value in
 * result and re-invokes collectLocations with this continuation.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SixthStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;

    public SixthStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectLocations(this);
    }
}
