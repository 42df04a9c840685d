/*
 * Holds one shared DefaultConfig, created when the class loads, as a BaseLinacEntry subtype.
 */
package com.zalririx.sdk.internal;

public final class DefaultConfig extends BaseLinacEntry {
  public static final DefaultConfig instance = new DefaultConfig();
}
