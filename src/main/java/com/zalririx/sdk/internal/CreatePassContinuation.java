/*
 * Keeps the suspended state of UserServiceImpl.createPass and calls that method again with itself
 * on resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreatePassContinuation extends ContinuationImpl {
    public final UserServiceImpl owner;

    public int label;
    public Object result;

    public CreatePassContinuation(UserServiceImpl host, Continuation continuation) {
        super(continuation);
        owner = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Only this continuation carries information on re-entry; the other argument is null.
        return owner.createPass(null, this);
    }
}
