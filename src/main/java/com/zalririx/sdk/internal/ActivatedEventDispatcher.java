/*
 * Coroutine body that, when run, hands the single ActivatedAction instance to the tracker
 * manager's action queue and completes at once with Unit, never suspending. create builds a fresh
 * instance bound to the same TrackersManager for each continuation, and invoke runs that new
 * instance, so no state carries between launches.
 */
package com.zalririx.sdk.internal;

import app.coroutines.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActivatedEventDispatcher extends SuspendLambda implements functions.Function2 {
    public final TrackersManager trackersManager;

    public ActivatedEventDispatcher(TrackersManager trackersManager, continuation.Continuation continuation) {
        super(2, continuation);
        this.trackersManager = trackersManager;
    }

    @Override
    public final continuation.Continuation create(Object obj, continuation.Continuation continuation) {
        return new ActivatedEventDispatcher(trackersManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        continuation.Continuation continuation = (continuation.Continuation) obj2;
        return ((ActivatedEventDispatcher) create(scope, continuation)).invokeSuspend(runtime.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failure result, so a failed resume never reaches
        // the dispatch.
        metadata.ResultKt.throwOnFailure(obj);
        this.trackersManager.actionQueue.dispatch(ActivatedAction.INSTANCE);
        return runtime.Unit.INSTANCE;
    }
}
