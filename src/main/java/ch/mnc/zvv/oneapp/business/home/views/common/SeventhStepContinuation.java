/*
 * Saves two values across suspensions of CountContinuation.onLocationChanged. Once resumed, it
 * stores the outcome and calls onLocationChanged again through this object.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeventhStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;
    Object savedArg1;

    public SeventhStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onLocationChanged(null, this);
    }
}
