/*
 * Keeps the resumed result and step label for CompanionRemoteSource.deleteCompanion and passes
 * itself back to that method when resumed.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCompanionContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final CompanionRemoteSource owner;

	public DeleteCompanionContinuation(CompanionRemoteSource companionRemoteSource, ContinuationImpl continuation) {
		super(continuation);
		this.owner = companionRemoteSource;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteCompanion((String) null, this);
	}
}
