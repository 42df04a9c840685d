/*
 * Resumption state for TrackingApiClient.sendCheckoutEventSuspend, holding the resumed result and
 * a label.
 */
package com.zalririx.sdk.internal;

import app.coroutines.Continuation2;

public final class SendCheckoutEventContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final TrackingApiClient owner;

    public SendCheckoutEventContinuation(TrackingApiClient trackingApiClient, Continuation2 continuation2) {
        super(continuation2);
        this.owner = trackingApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the send with a null first argument and this object, returning its value as
        // is.
        return this.owner.sendCheckoutEventSuspend(null, this);
    }
}
