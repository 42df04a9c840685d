/*
 * Continuation that resumes EmitterStep.emit by storing the resumed value in result and calling
 * emit again with itself.
 */
package com.zalririx.sdk.internal;

public final class EmitterStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EmitterStep owner;

    public EmitterStepContinuation(EmitterStep owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume of this saved state; emit's result, suspended or
        // not, is returned unchanged.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
