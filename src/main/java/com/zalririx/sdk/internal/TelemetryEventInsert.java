/*
 * Suspending block that writes one TelemetryEvent as a row through the adapter's database queries.
 * It stores the type, the creation time and the data map encoded as JSON. Any exception is caught
 * and at most logged, so the coroutine always completes with Unit.
 */
package com.zalririx.sdk.internal;

import android.util.Log;

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

public final class TelemetryEventInsert extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final TelemetrySqliteAdapterImpl adapter;
	public final TelemetryEvent event;

	public TelemetryEventInsert(TelemetrySqliteAdapterImpl telemetrySqliteAdapterImpl, TelemetryEvent telemetryEvent, Continuation continuation) {
		super(2, continuation);
		this.adapter = telemetrySqliteAdapterImpl;
		this.event = telemetryEvent;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new TelemetryEventInsert(this.adapter, this.event, continuation);
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
		return ((TelemetryEventInsert) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		try {
			TelemetryEventQueries telemetryEventQueries = this.adapter.getDatabase().getJourneyQueries();
			String type = this.event.getType();
			// The creation time is stored as milliseconds since the epoch, which drops any
			// sub-millisecond part.
			long toEpochMilli = this.event.getCreatedAt().toEpochMilli();
			Map<String, String> data = this.event.getData();
			kotlinx.serialization.json.Json json = SerializationModules.defaultJson;
			// The String-to-String data map is stored as JSON object text, for example {"k":"v"},
			// using the shared default Json settings.
			telemetryEventQueries.insertEvent(type, toEpochMilli, json.encodeToString(new kotlinx.serialization.internal.LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), data));
		} catch (Exception e) {
			boolean loggingEnabled = Logger2.enabled;
			if (loggingEnabled) {
				Log.e("TelemetrySqliteAdapter", "insert", e);
			}
		}
		return Unit.INSTANCE;
	}
}
