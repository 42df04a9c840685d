/*
 * Keeps the resumed result and step label for TrackerRegistrar.requestTrackerId and calls back
 * into it with itself when resumed.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final TrackerRegistrar owner;

	public SuspendingCallContinuation(TrackerRegistrar trackerRegistrar, ContinuationImpl continuation) {
		super(continuation);
		this.owner = trackerRegistrar;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.requestTrackerId(this);
	}
}
