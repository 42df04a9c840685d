/*
 * Continuation that resumes CalledStateFilter.emit by storing the resumed value in result and
 * calling emit again with itself.
 */
package com.zalririx.sdk.internal;

public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CalledStateFilter emitter;

    public EmitContinuation2(CalledStateFilter emitter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks the call as a resume of this saved state; emit's result,
        // suspended or not, goes back unchanged.
        label |= 0x80000000;
        return emitter.emit(null, this);
    }
}
