/*
 * Continuation for a suspended InfoServiceImpl.getInfo call; on resume it saves the incoming
 * value, sets label's sign bit and returns what getInfo yields when called again with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InfoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final InfoServiceImpl service;

    public InfoContinuation(InfoServiceImpl infoServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = infoServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getInfo(this);
    }
}
