/*
 * Single shared instance of BaseLinacEntry, created once when the class loads.
 */
package com.zalririx.sdk.internal;

public final class LinacSingleton extends BaseLinacEntry {
   public static final LinacSingleton INSTANCE = new LinacSingleton();
}
