/*
 * Suspend state for CountContinuation.monitorLocation. On resumption it records the result and
 * calls monitorLocation again with itself as the only argument.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FourthStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;
    Object savedArg1;

    public FourthStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A set sign bit means resumed, not freshly called.
        this.label |= Integer.MIN_VALUE;
        return this.owner.monitorLocation(this);
    }
}
