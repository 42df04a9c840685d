package com.zalririx.sdk.internal;

import app.coroutines.Continuation2;

/**
 * Resume state for the adapter's findStationByName. Its result, suspension marker included, is
 * returned unchanged.
 */
public final class FindStationByNameContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RetrofitStationHttpAdapter owner;

    public FindStationByNameContinuation(RetrofitStationHttpAdapter retrofitStationHttpAdapter, Continuation2 continuation2) {
        super(continuation2);
        this.owner = retrofitStationHttpAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findStationByName(null, 0, 0, null, this);
    }
}
