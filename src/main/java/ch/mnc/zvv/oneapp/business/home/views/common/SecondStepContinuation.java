/*
 * Suspend state for CountContinuation.openSearchStop. Resuming stores the result and re-enters
 * openSearchStop, passing null for both arguments and itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;

    public SecondStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the re-entry as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.openSearchStop(null, null, this);
    }
}
