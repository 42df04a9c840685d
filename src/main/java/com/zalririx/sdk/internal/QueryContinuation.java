/*
 * Keeps the resume value of a suspended LocationSettingsChecker.checkLocationSettings call.
 * invokeSuspend stores it and re-enters that method with null and this object.
 */
package com.zalririx.sdk.internal;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final LocationSettingsChecker this$0;
    public int label;

    public QueryContinuation(LocationSettingsChecker locationSettingsChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationSettingsChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the low bits as they were, e.g. label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkLocationSettings(null, this);
    }
}
