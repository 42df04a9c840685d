/*
 * Continuation that records the resume value and re-enters
 * CommunityHttpAdapter.fetchCommunityStatus with a null argument and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommunityStatusContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final CommunityHttpAdapter owner;

   public CommunityStatusContinuation(final CommunityHttpAdapter var1, final ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Sets only the sign bit of label; its other bits are left as they were.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchCommunityStatus(null, this);
   }
}
