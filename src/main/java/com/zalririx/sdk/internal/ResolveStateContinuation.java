/*
 * Continuation that resumes SchemeStateResolver.resolveState by storing the resumed value in
 * result and calling resolveState again with itself.
 */
package com.zalririx.sdk.internal;

public final class ResolveStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SchemeStateResolver owner;

    public ResolveStateContinuation(SchemeStateResolver owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume of this saved state; the result, suspended or not,
        // is returned unchanged.
        label |= 0x80000000;
        return owner.resolveState(this);
    }
}
