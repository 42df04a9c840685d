/*
 * Holds the resumed result and step label of TelemetryWorker.doWork, and re-enters doWork with
 * itself so the work continues after a suspension.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.telemetry.TelemetryWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TelemetryWorkerContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final TelemetryWorker owner;

	public TelemetryWorkerContinuation(TelemetryWorker telemetryWorker, Continuation continuation) {
		super(continuation);
		this.owner = telemetryWorker;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.doWork(this);
	}
}
