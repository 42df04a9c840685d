/*
 * Holder implementation that only keeps a reference to a Fingerprint.
 */
package com.zalririx.sdk.internal;

public final class DelegatingHolder implements Holder {
  public final Fingerprint delegate;

  public DelegatingHolder(Fingerprint delegate) {
    this.delegate = delegate;
  }
}
