/*
 * Keeps the suspended state of SensorDataEmitter.emit and re-enters that method with itself once
 * the awaited value arrives.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {

    public final SensorDataEmitter target;
    public Object result;
    public int label;

    public EmitContinuation3(SensorDataEmitter emitter, Continuation continuation) {
        super(continuation);
        target = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the resume outcome, either a value or a failure, for emit to read.
        result = obj;
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
