/*
 * Two-argument suspend lambda that calls a stored one-argument function with a stored argument and
 * completes with Unit, whatever value it is invoked with.
 */
package com.zalririx.sdk.internal;

public final class ActionInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 action;
    public final Object argument;

    public ActionInvoker(kotlin.jvm.functions.Function1 action, Object argument, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh copy bound to the new completion, carrying over the same action
        // and argument.
        return new ActionInvoker(action, argument, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActionInvoker) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the action runs; the action's own return
        // value is discarded, and the body never returns COROUTINE_SUSPENDED.
        kotlin.ResultKt.throwOnFailure(result);
        this.action.invoke(this.argument);
        return kotlin.Unit.INSTANCE;
    }
}
