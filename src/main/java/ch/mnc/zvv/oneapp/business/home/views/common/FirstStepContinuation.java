/*
 * Keeps the suspend state of CountContinuation.openNearbyStops, with three slots for values that
 * must survive a suspension. On resumption it calls that method again with itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    int label;
    final CountContinuation owner;
    Object result;

    Object savedArg0;

    Object savedArg1;
    Object savedArg2;

    public FirstStepContinuation(CountContinuation countContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = countContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resume so the owner keeps using this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.openNearbyStops(null, null, this);
    }
}
