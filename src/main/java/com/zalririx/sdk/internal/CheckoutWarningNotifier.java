/*
 * A two-argument suspend lambda that, when run, calls onCheckoutWarning on the captured listener
 * and completes with Unit. Both create and invoke build a fresh instance around the same listener,
 * so each run starts from its own state. The work has no suspension point and happens entirely
 * inside invokeSuspend.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import com.zalririx.sdk.api.services.CheckoutWarningListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CheckoutWarningNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutWarningListener listener;

    public CheckoutWarningNotifier(CheckoutWarningListener checkoutWarningListener, Continuation continuation) {
        super(2, continuation);
        this.listener = checkoutWarningListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckoutWarningNotifier(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; only the continuation passed second is used.
        return new CheckoutWarningNotifier(this.listener, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so the listener is not notified in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.listener.onCheckoutWarning();
        return Unit.INSTANCE;
    }
}
