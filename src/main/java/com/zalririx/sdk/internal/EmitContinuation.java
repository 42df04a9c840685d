/*
 * Continuation that records the resume value and re-enters SdkStateMappingCollector.emit with a
 * null value and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final SdkStateMappingCollector owner;

   public EmitContinuation(final SdkStateMappingCollector var1, final Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Only the sign bit of label is set; the remaining bits are kept.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
