package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for sendCheckoutEventSuspend. The owner's result is returned unchanged.
 */
public final class SendCheckoutEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TrackingApiClient owner;

    public SendCheckoutEventContinuation(TrackingApiClient trackingApiClient, Continuation continuation2) {
        super(continuation2);
        this.owner = trackingApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendCheckoutEventSuspend(null, this);
    }
}
