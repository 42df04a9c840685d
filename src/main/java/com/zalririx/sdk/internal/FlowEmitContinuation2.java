/*
 * Resumption state for JourneyStateFilter.emit, storing the resumed result and a label.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;

public final class FlowEmitContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final JourneyStateFilter owner;

    public FlowEmitContinuation2(JourneyStateFilter journeyStateFilter, Continuation continuation) {
        super(continuation);
        this.owner = journeyStateFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this object, returning its result unwrapped.
        return this.owner.emit(null, this);
    }
}
