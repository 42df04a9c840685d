/*
 * Holds the resumed result and step label of BeaconSightingScanMapper.emit, and re-enters that
 * method with itself when the awaited call resumes.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BeaconSightingEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final BeaconSightingScanMapper owner;

	public BeaconSightingEmitContinuation(BeaconSightingScanMapper beaconSightingScanMapper, Continuation continuation) {
		super(continuation);
		this.owner = beaconSightingScanMapper;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
