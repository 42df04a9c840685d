/*
 * Suspending predicate over a context value: it yields Boolean true unless the value is a
 * SensorStopSignal, with no suspension point.
 */
package com.zalririx.sdk.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotExcludedContextPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public NotExcludedContextPredicate(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create stores the value without casting, unlike invoke.
        NotExcludedContextPredicate predicate = new NotExcludedContextPredicate(continuation);
        predicate.value = value;
        return predicate;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        Continuation continuation = (Continuation) completion;
        NotExcludedContextPredicate predicate = new NotExcludedContextPredicate(continuation);
        // A non-null argument that is not a ContextMarker throws ClassCastException here; null
        // passes the cast.
        predicate.value = (ContextMarker) context;
        return predicate.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown instead of evaluated.
        ResultKt.throwOnFailure(result);
        // Null gives true, since instanceof is false for null; a SensorStopSignal gives false.
        return Boolean.valueOf(!(this.value instanceof SensorStopSignal));
    }
}
