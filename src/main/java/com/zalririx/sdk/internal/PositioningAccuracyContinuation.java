/*
 * Holds the suspended state of GpsLocationProvider.setAccuracyLevel: a saved callback, the
 * requested PositioningAccuracyLevel, the resumed result and the step label. On resumption it
 * re-enters that method with itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class PositioningAccuracyContinuation extends ContinuationImpl {
	public Function1 callback;
	public PositioningAccuracyLevel level;
	public Object result;
	public int label;
	public final GpsLocationProvider owner;

	public PositioningAccuracyContinuation(GpsLocationProvider gpsLocationProvider, ContinuationImpl continuation) {
		super(continuation);
		this.owner = gpsLocationProvider;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.setAccuracyLevel(null, null, false, this);
	}
}
