/*
 * Continuation that records the resume value and re-enters
 * TrackerActiveMonitor.checkTrackerOwnership with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackerOwnershipContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final TrackerActiveMonitor owner;

   public TrackerOwnershipContinuation(final TrackerActiveMonitor var1, final ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Sets only the sign bit of label, leaving its other bits alone.
      this.label |= Integer.MIN_VALUE;
      return this.owner.checkTrackerOwnership(this);
   }
}
