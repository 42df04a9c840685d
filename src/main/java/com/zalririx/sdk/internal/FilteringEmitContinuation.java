/*
 * Carries the resumed result and step label of FilteringFlowCollector.emit, and re-enters that
 * method with itself when the awaited call resumes.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilteringEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FilteringFlowCollector owner;

	public FilteringEmitContinuation(FilteringFlowCollector collector, Continuation continuation) {
		super(continuation);
		this.owner = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
