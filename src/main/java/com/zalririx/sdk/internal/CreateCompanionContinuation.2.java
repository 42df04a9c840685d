/*
 * Holds the suspended state of CompanionRemoteSource.createCompanion, including a saved source
 * reference, the resumed result and the step label. On resumption it re-enters that method with
 * itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateCompanionContinuation extends ContinuationImpl {
	public CompanionRemoteSource source;
	public Object result;
	public int label;
	public final CompanionRemoteSource owner;

	public CreateCompanionContinuation(CompanionRemoteSource companionRemoteSource, ContinuationImpl continuation) {
		super(continuation);
		this.owner = companionRemoteSource;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.createCompanion((CompanionDraft) null, this);
	}
}
