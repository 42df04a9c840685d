/*
 * Continuation for a suspended ServiceClient.sendRequest call: invokeSuspend saves the outcome in
 * result, sets the sign bit of label while keeping its low bits, and calls sendRequest again with
 * itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResourceContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ServiceClient owner;

  public ResourceContinuation(ServiceClient owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result2) {
    this.result = result2;
    this.label |= Integer.MIN_VALUE;
    // The casts fix the argument types to String and ContinuationImpl when sendRequest is chosen;
    // the resumed outcome travels only in result.
    return this.owner.sendRequest((String) null, (ContinuationImpl) this);
  }
}
