/*
 * Keeps the suspended state of MotionDataCollector.emit, recording the resume value and
 * re-entering emit with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final MotionDataCollector owner;
    public int label;
    public Object result;

    public FlowEmitContinuation(MotionDataCollector motionDataCollector, Continuation continuation) {
        super(continuation);
        owner = motionDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The value argument is null on re-entry; only this continuation is meaningful.
        return owner.emit(null, this);
    }
}
