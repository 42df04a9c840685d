/*
 * Suspend lambda that reports one ApiException2 to a given SdkTrackerImpl, logging an error first
 * and then calling onError2 with a null first argument.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.Unit;
import metadata.ResultKt;

public final class TrackerFailNotifier extends SuspendLambda implements Function2 {
    public final SdkTrackerImpl listener;
    public final ApiException2 event;

    public TrackerFailNotifier(SdkTrackerImpl tracker2, ApiException2 trackerException, Continuation completion) {
        super(2, completion);
        this.listener = tracker2;
        this.event = trackerException;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrackerFailNotifier(this.listener, this.event, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Like create, invoke ignores its scope value and runs a fresh copy with Unit at once.
        return new TrackerFailNotifier(this.listener, this.event, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null listener throws NullPointerException here, at the hashCode call, before onError2
        // runs.
        Logger2.error("jh", "sendFailEvent: Notify tracker data listener! hashcode=" + this.listener.hashCode());
        this.listener.onError2(null, this.event);
        return Unit.INSTANCE;
    }
}
