/*
 * Resumption state for CompanionPassManagerImpl.getCompanionPass_0E7RQCE, which this object
 * re-enters when the suspended call completes.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;
import metadata.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CompanionPassContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CompanionPassManagerImpl owner;

    public CompanionPassContinuation(CompanionPassManagerImpl companionPassManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = companionPassManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets the owner tell this resumption apart from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        result = this.owner.getCompanionPass_0E7RQCE(null, null, this);
        // The suspended marker must go back unwrapped so the caller sees the suspension; any other
        // value is wrapped in a new Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
