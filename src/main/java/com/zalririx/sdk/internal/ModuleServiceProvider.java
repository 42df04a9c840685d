/*
 * Scoped provider whose get builds a new ModuleService on each call; the SdkServiceModule passed
 * in is kept on the instance.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class ModuleServiceProvider implements ScopedProvided {
   public final SdkServiceModule component;

   public ModuleServiceProvider(final SdkServiceModule var1) {
      this.component = var1;
   }

   @Override
   public final Object get() {
      return new ModuleService();
   }
}
