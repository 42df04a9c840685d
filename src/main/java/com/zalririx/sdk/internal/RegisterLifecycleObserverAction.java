/*
 * Suspending action that, when run, hands the owning LifecycleEventDispatcher's processObserver to
 * ProcessLifecycleOwner and completes with Unit. It has no suspension point, so a single
 * invokeSuspend call does the whole registration; running it twice makes the call twice.
 */
package com.zalririx.sdk.internal;

import androidx.lifecycle.ProcessLifecycleOwner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RegisterLifecycleObserverAction extends SuspendLambda implements Function2 {
    public final LifecycleEventDispatcher owner;

    public RegisterLifecycleObserverAction(LifecycleEventDispatcher lifecycleEventDispatcher, Continuation continuation) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, continuation);
        this.owner = lifecycleEventDispatcher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the owner is carried into the copy.
        LifecycleEventDispatcher lifecycleEventDispatcher = this.owner;
        RegisterLifecycleObserverAction registerLifecycleObserverAction = new RegisterLifecycleObserverAction(lifecycleEventDispatcher, continuation);
        return registerLifecycleObserverAction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        LifecycleEventDispatcher lifecycleEventDispatcher = this.owner;
        RegisterLifecycleObserverAction registerLifecycleObserverAction = new RegisterLifecycleObserverAction(lifecycleEventDispatcher, continuation);
        // Each invoke builds a new instance and runs it at once, so the returned object is Unit
        // unless the call throws.
        Object suspendResult = registerLifecycleObserverAction.invokeSuspend(Unit.INSTANCE);
        return suspendResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before registration is attempted.
        ResultKt.throwOnFailure(result);
        ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.i;
        LifecycleEventDispatcher lifecycleEventDispatcher = this.owner;
        // registers the observer on the process-wide lifecycle
        ProcessLifecycleOwner.i.f.a(lifecycleEventDispatcher.processObserver);
        return Unit.INSTANCE;
    }
}
