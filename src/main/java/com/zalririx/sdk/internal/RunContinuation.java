/*
 * Continuation that records the resume value and re-enters JobCancellationHandler.awaitJobSafely
 * with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final JobCancellationHandler owner;

   public RunContinuation(final JobCancellationHandler var1, final ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Sets only the sign bit of label.
      this.label |= Integer.MIN_VALUE;
      return this.owner.awaitJobSafely(this);
   }
}
