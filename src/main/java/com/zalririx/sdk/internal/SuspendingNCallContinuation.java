package com.zalririx.sdk.internal;

public final class SuspendingNCallContinuation extends ab.c_2 {
    public Object result;
    public final TrackerApiClient this$0;
    public int label;

    public SuspendingNCallContinuation(TrackerApiClient trackerApiClient, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = trackerApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to fetchTracker as a resumption of this frame
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchTracker(null, this);
    }
}
