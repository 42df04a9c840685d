/*
 * Continuation that records the resume value and re-enters RegionConfigClient.fetchRegionConfigs,
 * passing itself as the only argument.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegionConfigsContinuation extends ContinuationImpl {
   public RegionConfigClient client;

   public Object result;

   public int label;

   public final RegionConfigClient owner;

   public RegionConfigsContinuation(final RegionConfigClient var1, final ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Sets only the sign bit of label, keeping the rest.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchRegionConfigs(this);
   }
}
