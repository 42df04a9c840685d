/*
 * Resumption state for RetrofitStationHttpAdapter.findAllStations, built on Kotlin's
 * ContinuationImpl rather than Continuation2.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindAllStationsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RetrofitStationHttpAdapter owner;

    public FindAllStationsContinuation(RetrofitStationHttpAdapter retrofitStationHttpAdapter, Continuation continuation2) {
        super(continuation2);
        this.owner = retrofitStationHttpAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resume; findAllStations gets this object and
        // its value is returned as is.
        this.label |= Integer.MIN_VALUE;
        return this.owner.findAllStations(this);
    }
}
