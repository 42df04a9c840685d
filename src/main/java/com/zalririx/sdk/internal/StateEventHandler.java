/*
 * Passes each Beacon collected from a flow to the owning StationsByBeaconStrategy's onBeacon.
 * create stores the beacon in value on a new instance, invoke runs that instance, and
 * invokeSuspend makes the one call and returns without suspending.
 */
package com.zalririx.sdk.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateEventHandler extends SuspendLambda implements Function2<Beacon, Continuation<? super Unit>, Object> {
	public Object value;
	public final StationsByBeaconStrategy owner;

	public StateEventHandler(StationsByBeaconStrategy stationsByBeaconStrategy, Continuation continuation) {
		super(2, continuation);
		this.owner = stationsByBeaconStrategy;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		StateEventHandler stateEventHandler = new StateEventHandler(this.owner, continuation);
		// The beacon is kept here because invokeSuspend only receives Unit. A failed resume result
		// is rethrown before onBeacon runs.
		stateEventHandler.value = obj;
		return stateEventHandler;
	}

	@Override
	public final Object invoke(Beacon beacon, Continuation<? super Unit> continuation) {
		return ((StateEventHandler) create(beacon, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		this.owner.onBeacon((Beacon) this.value);
		return Unit.INSTANCE;
	}
}
