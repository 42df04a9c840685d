/*
 * Continuation for a suspended createCompanionPass_0E7RQCE call on CompanionPassManagerImpl: on
 * resume it keeps the incoming value, flags label and calls that method again with itself.
 */
package com.zalririx.sdk.internal;

import metadata.Result;
import continuations.Continuation;
import coroutines.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CreateCompanionPassContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CompanionPassManagerImpl passManager;

    public CreateCompanionPassContinuation(CompanionPassManagerImpl companionPassManagerImpl, Continuation continuation) {
        super(continuation);
        this.passManager = companionPassManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits, e.g. label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object objCreateCompanionPass = this.passManager.createCompanionPass_0E7RQCE(null, null, this);
        // A suspension marker is passed up unchanged; any other value is wrapped in a Result.
        return objCreateCompanionPass == CoroutineSingletons.COROUTINE_SUSPENDED ? objCreateCompanionPass : new Result(objCreateCompanionPass);
    }
}
