/*
 * Resumption state for CompanionPassManagerImpl.getCompanionPasses_gIAlu_s; each resume re-enters
 * that method with this object as its continuation.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;
import metadata.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CompanionPassesContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CompanionPassManagerImpl owner;

    public CompanionPassesContinuation(CompanionPassManagerImpl companionPassManagerImpl, Continuation continuation) {
        super(continuation);
        this.owner = companionPassManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.owner.getCompanionPasses_gIAlu_s(null, this);
        // Only a finished value is wrapped in a new Result; the suspended marker is returned as it
        // is so the caller sees the suspension.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
