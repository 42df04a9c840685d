/*
 * Continuation for CheckInEventRecorder.recordCheckIn: on resume it keeps the result, sets the
 * sign bit of label (1 becomes -2147483647, low bits kept) and calls recordCheckIn again with null
 * and itself; this class never writes trackerId.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public final class TrackerIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TrackerId trackerId;
    public Object result;
    public int label;
    public final CheckInEventRecorder recorder;

    public TrackerIdContinuation(CheckInEventRecorder recorder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.recorder = recorder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordCheckIn(null, this);
    }
}
