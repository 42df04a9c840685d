/*
 * Continuation that records the resume value and re-enters
 * CompanionRepository.getCompanion_gIAlu_s with a null argument and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCompanionContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final CompanionRepository owner;

  public GetCompanionContinuation(final CompanionRepository p, final Continuation completion) {
    super(completion);
    owner = p;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    result = $result;
    label |= Integer.MIN_VALUE;
    final Object value = owner.getCompanion_gIAlu_s(null, this);
    // The suspension marker is returned as is; any other value is boxed into a Result through
    // boxResult.
    return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : boxResult(value);
  }

  /**
   * Calls Result's static box-impl by reflection to wrap the value; a failed lookup, access or
   * call is rethrown as IllegalStateException carrying the cause.
   */
  private static Object boxResult(final Object value) {
    try {
      return Result.class.getMethod("box-impl", Object.class).invoke(null, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
