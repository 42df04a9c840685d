/*
 * Suspending block that calls a captured callback once with a captured AuthState and finishes at
 * once. The callback and state pass through create into a new instance bound to the caller's
 * continuation. invoke then runs invokeSuspend on that instance, which calls the callback and
 * returns Unit.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.AuthState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AuthStateInvoker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final Function1 callback;
	public final AuthState state;

	public AuthStateInvoker(Function1 function1, AuthState authState, Continuation continuation) {
		super(2, continuation);
		this.callback = function1;
		this.state = authState;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new AuthStateInvoker(this.callback, this.state, continuation);
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
		// A fresh copy runs on every invoke, so this instance's own coroutine state is never
		// resumed.
		return ((AuthStateInvoker) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume result is rethrown here before the callback is reached.
		ResultKt.throwOnFailure(obj);
		this.callback.invoke(this.state);
		return Unit.INSTANCE;
	}
}
