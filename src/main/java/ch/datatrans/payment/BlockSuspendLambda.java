/*
 * Wraps a plain no-argument function as a two-argument suspend lambda whose body runs that
 * function once and returns its value without suspending. invoke first builds a fresh instance
 * bound to the given continuation through create, then runs invokeSuspend on it, so each call
 * works on its own object.
 */
package ch.datatrans.payment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BlockSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function0 block;

    public BlockSuspendLambda(kotlin.jvm.functions.Function0 block, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new BlockSuspendLambda(this.block, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BlockSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here; otherwise block runs and whatever it returns
        // becomes the lambda's result.
        kotlin.ResultKt.throwOnFailure(obj);
        return this.block.invoke();
    }
}
