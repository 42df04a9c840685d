/*
 * Keeps the resume value of a suspended TrackerApiClient.fetchTracker call. invokeSuspend stores
 * it and re-enters fetchTracker with null and this object.
 */
package com.zalririx.sdk.internal;

public final class SuspendingNCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final TrackerApiClient this$0;
    public int label;

    public SuspendingNCallContinuation(TrackerApiClient trackerApiClient, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = trackerApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is turned on, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchTracker(null, this);
    }
}
