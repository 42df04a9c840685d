/*
 * Keeps the saved reason and resume value of a suspended TrackingSession.close2 call.
 * invokeSuspend records the value and re-enters close2 through this object.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;

public final class CheckoutReasonContinuation extends ab.c_2 {
    public CheckoutReason reason;
    public Object result;
    public final TrackingSession this$0;
    public int label;

    public CheckoutReasonContinuation(TrackingSession trackingSession, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = trackingSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits intact, e.g. label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.close2(null, this);
    }
}
