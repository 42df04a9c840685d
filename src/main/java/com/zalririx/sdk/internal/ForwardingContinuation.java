/*
 * Continuation for RetrofitStationHttpAdapter.findStationAt: on resume it saves the result, sets
 * the sign bit of label (2 becomes -2147483646, low bits kept) and calls findStationAt again with
 * null arguments and itself.
 */
package com.zalririx.sdk.internal;

public final class ForwardingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RetrofitStationHttpAdapter api;

    public ForwardingContinuation(RetrofitStationHttpAdapter api, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.api.findStationAt(null, null, this);
    }
}
