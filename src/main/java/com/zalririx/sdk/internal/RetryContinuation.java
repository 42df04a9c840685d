/*
 * Continuation for a suspended CompanionRemoteSource.updateCompanion call: invokeSuspend saves the
 * outcome in result, sets the sign bit of label, and calls updateCompanion again with two null
 * arguments and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  /**
   * Public slot of the owner's type that this class neither sets nor reads; it stays on this
   * object across every resumption.
   */
  public CompanionRemoteSource stateMachine;
  public final CompanionRemoteSource owner;

  public RetryContinuation(CompanionRemoteSource owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result2) {
    this.result = result2;
    this.label |= Integer.MIN_VALUE;
    return this.owner.updateCompanion(null, null, this);
  }
}
