/*
 * Continuation for a suspended CommunityHttpAdapter.fetchCommunity call: invokeSuspend saves the
 * outcome in result, sets the sign bit of label while keeping its low bits, and calls
 * fetchCommunity again with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final CommunityHttpAdapter owner;

  public RefreshContinuation(CommunityHttpAdapter owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result2) {
    this.result = result2;
    this.label |= Integer.MIN_VALUE;
    // The first argument is null, so the resumed outcome reaches fetchCommunity only through
    // result.
    return this.owner.fetchCommunity(null, this);
  }
}
