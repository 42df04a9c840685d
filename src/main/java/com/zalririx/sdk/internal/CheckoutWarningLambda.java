/*
 * Suspendable two-argument function that, when run, calls a CheckoutWarningListener once and
 * completes with Unit. Each invoke builds a fresh copy through create, carrying over the same
 * listener, and runs that copy.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.CheckoutWarningListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckoutWarningLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutWarningListener listener;

    public CheckoutWarningLambda(CheckoutWarningListener checkoutWarningListener, Continuation continuation) {
        super(2, continuation);
        this.listener = checkoutWarningListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckoutWarningLambda(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope but not used after that; an argument that
        // is not a scope throws ClassCastException here.
        return ((CheckoutWarningLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so the listener is not called after an
        // error.
        ResultKt.throwOnFailure(obj);
        this.listener.onCheckoutWarning();
        return Unit.INSTANCE;
    }
}
