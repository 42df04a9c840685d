/*
 * Carries a saved CompanionRemoteSource reference, the resumed result and the step label for
 * CompanionRemoteSource.getCompanion, and re-enters it when resumed.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondaryContinuation extends ContinuationImpl {
	public CompanionRemoteSource source;
	public Object result;
	public int label;
	public final CompanionRemoteSource owner;

	public SecondaryContinuation(CompanionRemoteSource companionRemoteSource, ContinuationImpl continuation) {
		super(continuation);
		this.owner = companionRemoteSource;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getCompanion(null, this);
	}
}
