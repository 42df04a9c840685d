/*
 * Continuation that records the resume value and re-enters
 * CompanionRepository.deleteCompanion_gIAlu_s with a null argument and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCompanionContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final CompanionRepository owner;

  public DeleteCompanionContinuation(final CompanionRepository p, final Continuation completion) {
    super(completion);
    owner = p;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    result = $result;
    label |= Integer.MIN_VALUE;
    final Object value = owner.deleteCompanion_gIAlu_s(null, this);
    // The suspension marker passes through unchanged; any other value is wrapped in a kotlin
    // Result before returning.
    return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
  }
}
