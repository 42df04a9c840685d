/*
 * Keeps the saved event and resume value of a suspended TrackingSession.checkOut call.
 * invokeSuspend records the value and re-enters checkOut through this object.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.CheckoutEvent;

public final class CheckoutEventContinuation extends ab.c_2 {
    public CheckoutEvent event;
    public Object result;
    public final TrackingSession this$0;
    public int label;

    public CheckoutEventContinuation(TrackingSession trackingSession, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = trackingSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first two arguments are passed as false and null here; this object is the
        // continuation that checkOut receives.
        return this.this$0.checkOut(false, null, this);
    }
}
