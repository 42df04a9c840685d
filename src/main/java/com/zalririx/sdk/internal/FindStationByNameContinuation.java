/*
 * Resumption state for RetrofitStationHttpAdapter.findStationByName, built on Kotlin's
 * ContinuationImpl.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindStationByNameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RetrofitStationHttpAdapter owner;

    public FindStationByNameContinuation(RetrofitStationHttpAdapter retrofitStationHttpAdapter, Continuation continuation2) {
        super(continuation2);
        this.owner = retrofitStationHttpAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the lookup with null and zero for the other arguments and this object as
        // continuation; the owner's value comes back unwrapped.
        return this.owner.findStationByName(null, 0, 0, null, this);
    }
}
