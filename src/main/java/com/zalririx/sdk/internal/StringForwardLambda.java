/*
 * Suspendable two-argument function that takes a String, turns it into an event through the
 * observer's idleAnalyticsObserver, and passes that event to a DataEventListener. Each invoke
 * creates a copy that holds the string in input and runs that copy.
 */
package com.zalririx.sdk.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringForwardLambda extends SuspendLambda implements Function2 {
    public Object input;
    public final BroadcastActionObserver source;
    public final DataEventListener target;

    public StringForwardLambda(DataEventListener listener, BroadcastActionObserver broadcastActionObserver, Continuation continuation) {
        super(2, continuation);
        target = listener;
        source = broadcastActionObserver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringForwardLambda lambda = new StringForwardLambda(target, source, continuation);
        // input must be set on the copy, because invokeSuspend reads the string from this field
        // rather than from its argument.
        lambda.input = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A first argument that is not a String throws ClassCastException here.
        return ((StringForwardLambda) create((String) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown before any event is sent.
        ResultKt.throwOnFailure(obj);
        String str = (String) input;
        DataEventListener listener = target;
        BroadcastActionObserver broadcastActionObserver = source;
        listener.onEvent(broadcastActionObserver.idleAnalyticsObserver.onAction(broadcastActionObserver.observerType, str));
        return Unit.INSTANCE;
    }
}
