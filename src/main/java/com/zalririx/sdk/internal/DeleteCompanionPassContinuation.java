/*
 * Resumption state for CompanionPassManagerImpl.deleteCompanionPass_0E7RQCE, which this object
 * re-enters with null arguments and itself as continuation after a suspension.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;
import metadata.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeleteCompanionPassContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CompanionPassManagerImpl owner;

    public DeleteCompanionPassContinuation(CompanionPassManagerImpl companionPassManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = companionPassManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        result = this.owner.deleteCompanionPass_0E7RQCE(null, null, this);
        // A suspended marker goes back as it is so the caller keeps waiting; a finished value
        // comes back wrapped in a new Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
