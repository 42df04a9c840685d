/*
 * Continuation for ActiveTrackerImpl.checkIn: each resume stores the result, sets label's top bit
 * and calls checkIn again with null and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public final ActiveTrackerImpl owner;
    public int label;

    public TrackContinuation(ActiveTrackerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkIn(null, this);
    }
}
