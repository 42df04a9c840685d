/*
 * Turns each BackgroundRestrictionStatus it receives into a backgroundRestrictions data event in
 * the owning TrackingSession's event buffer. create stores the incoming status in value on a new
 * instance, invoke runs that instance, and invokeSuspend builds a one-key JSON object, stamps it
 * with the session's server-clock time and pushes it, without suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.DataEvent;
import com.zalririx.sdk.internal.domains.TrackingEventSource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BackgroundRestrictionsReporter extends SuspendLambda implements Function2<BackgroundRestrictionStatus, Continuation<? super Unit>, Object> {
	public Object value;
	public final TrackingSession owner;

	public BackgroundRestrictionsReporter(TrackingSession trackingSession, Continuation continuation) {
		super(2, continuation);
		this.owner = trackingSession;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		BackgroundRestrictionsReporter backgroundRestrictionsReporter = new BackgroundRestrictionsReporter(this.owner, continuation);
		// The status travels to invokeSuspend through this field, because invokeSuspend itself
		// only receives Unit.
		backgroundRestrictionsReporter.value = obj;
		return backgroundRestrictionsReporter;
	}

	@Override
	public final Object invoke(BackgroundRestrictionStatus status, Continuation<? super Unit> continuation) {
		return ((BackgroundRestrictionsReporter) create(status, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		BackgroundRestrictionStatus status = (BackgroundRestrictionStatus) this.value;
		TrackingEventBuffer trackingEventBuffer = this.owner.trackingEventBuffer;
		Map linkedHashMap = new LinkedHashMap();
		// applied is true only for RESTRICTED, and every other status gives false.
		Boolean valueOf = Boolean.valueOf(status == BackgroundRestrictionStatus.RESTRICTED);
		// touches the JSON helper class before the literal is built
		me.a0_2 descriptor = ne.n_2.a;
		// The JSON object has exactly one key, applied, for example applied=true when the status
		// is RESTRICTED.
		linkedHashMap.put("applied", new ne.t(valueOf, false));
		// The event is marked as coming from the app and timed by the session clock. The cast
		// throws ClassCastException if serverClock is any ServerClock other than ServerClockImpl.
		trackingEventBuffer.pushEvent2(new DataEvent("backgroundRestrictions", new JsonObject(linkedHashMap), TrackingEventSource.APP, ((ServerClockImpl) this.owner.serverClock).currentTime()));
		return Unit.INSTANCE;
	}
}
