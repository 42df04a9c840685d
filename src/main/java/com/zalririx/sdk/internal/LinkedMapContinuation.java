/*
 * Keeps the suspended state of ApiRequestBuilder.buildHeaders: the headers map built so far, the
 * resumed result and the step label. On resumption it re-enters that method with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;

public final class LinkedMapContinuation extends ContinuationImpl {
	public LinkedHashMap headers;
	public Object result;
	public int label;
	public final ApiRequestBuilder owner;

	public LinkedMapContinuation(ApiRequestBuilder apiRequestBuilder, ContinuationImpl continuation) {
		super(continuation);
		this.owner = apiRequestBuilder;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.buildHeaders(null, this);
	}
}
