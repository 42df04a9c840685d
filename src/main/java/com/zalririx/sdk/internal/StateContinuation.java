/*
 * Continuation for a suspended CompanionRemoteSource.getCompanions call: invokeSuspend stores the
 * outcome in result, sets the sign bit of label, and re-enters getCompanions with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final CompanionRemoteSource owner;

  public StateContinuation(CompanionRemoteSource owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result2) {
    this.result = result2;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getCompanions(this);
  }
}
