/*
 * Continuation for a suspended UserServiceImpl.getUserDetails call: on resume it stores the
 * incoming value, sets label's sign bit and calls getUserDetails again with itself, returning
 * whatever that call returns.
 */
package com.zalririx.sdk.internal;

import continuations.Continuation;
import coroutines.ContinuationImpl;
import outcome.ApiOutcome;

public final class GetUserDetailsContinuation extends ContinuationImpl {
    public int label;
    public ApiOutcome outcome;
    public Object result;
    public final UserServiceImpl service;

    public GetUserDetailsContinuation(UserServiceImpl userServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = userServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getUserDetails(this);
    }
}
