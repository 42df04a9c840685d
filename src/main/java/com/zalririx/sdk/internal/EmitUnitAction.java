/*
 * Suspend lambda that, when run, pushes Unit into the owner's tick flow with tryEmit and completes
 * with Unit without suspending.
 */
package com.zalririx.sdk.internal;

public final class EmitUnitAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventMarker2 owner;

    public EmitUnitAction(EventMarker2 owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        return new EmitUnitAction(owner, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast only checks the first argument's type; a value other than FlushResult2 throws
        // ClassCastException before the lambda runs.
        FlushResult2 flushResult = (FlushResult2) o;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
        return new EmitUnitAction(owner, completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // owner must be a WorkerTickerImpl at run time, or this cast throws ClassCastException.
        kotlinx.coroutines.flow.MutableSharedFlow tickFlow = ((WorkerTickerImpl) owner).getTickFlow();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // tryEmit never suspends, so whether or not the flow takes the value, the lambda finishes
        // at once.
        tickFlow.tryEmit(unit);
        return unit;
    }
}
