/*
 * Resumption state for AnalyticsTracker.handleBeOutCheckout, which it re-enters with itself as the
 * only argument, flagging the resume through the sign bit of label.
 */
package com.zalririx.sdk.internal;

import app.coroutines.Continuation2;

public final class HandleBeOutCheckoutContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AnalyticsTracker owner;

    public HandleBeOutCheckoutContinuation(AnalyticsTracker analyticsTracker, Continuation2 continuation2) {
        super(continuation2);
        this.owner = analyticsTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleBeOutCheckout(this);
    }
}
