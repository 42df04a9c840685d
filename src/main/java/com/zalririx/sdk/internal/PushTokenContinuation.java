/*
 * Continuation that records the resume value and re-enters ServiceClient.registerPushToken with a
 * null PushToken and itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.PushToken;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushTokenContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final ServiceClient owner;

   public PushTokenContinuation(final ServiceClient var1, final ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Sets only the sign bit of label before re-entry; its other bits stay unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.registerPushToken((PushToken) null, this);
   }
}
