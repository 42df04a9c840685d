/*
 * Builds a lookup table from BackgroundHighAccuracyStrategyName ordinals to small case numbers, so
 * a switch on the enum can branch on a fixed int. LIMITED gets 1, DISABLED 2 and REPEATING 3.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName;

public abstract class AccuracyStrategySwitchMap {
   public static final int[] $SwitchMap$com$zalririx$sdk$internal$services$position$accuracy$BackgroundHighAccuracyStrategyName;

   static {
      int[] map = new int[BackgroundHighAccuracyStrategyName.values().length];
      // Each store has its own try, so a constant missing at run time leaves its slot at 0 and
      // does not fail the class load.
      try {
         map[BackgroundHighAccuracyStrategyName.LIMITED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[BackgroundHighAccuracyStrategyName.DISABLED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[BackgroundHighAccuracyStrategyName.REPEATING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$zalririx$sdk$internal$services$position$accuracy$BackgroundHighAccuracyStrategyName = map;
   }
}
