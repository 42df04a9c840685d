/*
 * Keeps the suspended state of UserServiceImpl.deletePass, storing the resume value and
 * re-entering that method with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletePassContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public final UserServiceImpl owner;
    public DeletePassContinuation(UserServiceImpl userServiceImpl, Continuation continuation) {
        super(continuation);
        owner = userServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks this call as a resume, and the step number stays in the lower bits.
        label |= Integer.MIN_VALUE;
        return owner.deletePass(null, this);
    }
}
