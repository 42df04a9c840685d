/*
 * Lookup table over TrackingMode ordinals in which only MIXED gets a case number, 1; every other
 * mode stays 0.
 */
package com.zalririx.sdk.internal;

public abstract class MixedModeSwitchMap {
   public static final int[] $SwitchMap$com$zalririx$sdk$internal$TrackingMode;

   static {
      int[] map = new int[TrackingMode.values().length];
      try {
         map[TrackingMode.MIXED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$zalririx$sdk$internal$TrackingMode = map;
   }
}
