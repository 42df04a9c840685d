/*
 * Continuation for a suspended UserServiceImpl.setOriginalCommunity call; on resume it keeps the
 * incoming value in result, sets label's sign bit and calls setOriginalCommunity again with a null
 * first argument and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetOriginalCommunityContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserServiceImpl service;

    public SetOriginalCommunityContinuation(UserServiceImpl userServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = userServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.setOriginalCommunity(null, this);
    }
}
