/*
 * Scoped provider whose get returns a new LocationVerifier on every call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class ComponentFactory implements ScopedProvided {
   @Override
   public final Object get() {
      return new LocationVerifier();
   }
}
