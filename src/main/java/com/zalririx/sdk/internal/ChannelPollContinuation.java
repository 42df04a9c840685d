/*
 * Keeps the fields of a suspended PositionMonitorImpl.retryWithDelay call. invokeSuspend stores
 * the resume value, then re-enters that static method with 0, null and this object as the
 * continuation.
 */
package com.zalririx.sdk.internal;

public final class ChannelPollContinuation extends ab.c_2 {
    public int count;
    public ib.n_2 iterator;
    public Object result;
    public final PositionMonitorImpl this$0;
    public int index = 0;
    public int label;

    public ChannelPollContinuation(PositionMonitorImpl positionMonitorImpl, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = positionMonitorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, e.g. label 1 becomes 0x80000001 with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return PositionMonitorImpl.retryWithDelay(this.this$0, 0, null, this);
    }
}
