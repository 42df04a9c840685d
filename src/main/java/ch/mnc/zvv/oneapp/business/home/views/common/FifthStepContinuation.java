/*
 * Stores the suspend state for CountContinuation.ensureLocationEnabled and, when resumed,
 * re-enters that method with itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FifthStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;

    public FifthStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the owner recognises its own continuation instead of
        // treating the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureLocationEnabled(null, this);
    }
}
