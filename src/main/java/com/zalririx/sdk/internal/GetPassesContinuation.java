/*
 * Keeps the suspended state of UserServiceImpl.getPasses and re-enters that method with itself on
 * resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPassesContinuation extends ContinuationImpl {
    public final UserServiceImpl owner;

    public int label;
    public Object result;

    public GetPassesContinuation(UserServiceImpl userServiceImpl, Continuation continuation) {
        super(continuation);
        owner = userServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags the resume, and the low bits keep the step number.
        label |= Integer.MIN_VALUE;
        return owner.getPasses(null, this);
    }
}
