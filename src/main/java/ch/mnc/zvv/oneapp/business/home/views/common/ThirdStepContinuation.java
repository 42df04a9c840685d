/*
 * Suspend state for CountContinuation.selectStopAt. On resumption it keeps the result and
 * re-enters selectStopAt with int argument 0 and itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;

    public ThirdStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells selectStopAt it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.selectStopAt(0, this);
    }
}
