/*
 * Resumes a suspended BeaconScanEventCollector.emit call: invokeSuspend stores the resumed outcome
 * in result, flags label, then re-enters emit with this same object as the continuation, so label
 * and result outlive the suspension.
 */
package com.zalririx.sdk.internal;

import continuations.ContinuationImpl;
import coroutines.Continuation2;

public final class FilterContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final BeaconScanEventCollector owner;

  public FilterContinuation(final BeaconScanEventCollector owner, final Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit leaves the low bits of label, the saved step, unchanged.
    this.label |= Integer.MIN_VALUE;
    // The value argument is null, so on this path the resumed outcome is reachable only through
    // result.
    return this.owner.emit(null, this);
  }
}
