/*
 * Builds a lookup table from LifeCycleEvent.LifeCycleState ordinals to case numbers for switches
 * on that enum. ACTIVATED gets 1, PASSIVATED 2, STARTED 3 and CRASHED 4; any other state keeps 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

public abstract class LifeCycleSwitchMap {
   public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState;

   static {
      int[] map = new int[LifeCycleEvent.LifeCycleState.values().length];
      // A NoSuchFieldError for one constant is swallowed so the remaining entries are still
      // filled.
      try {
         map[LifeCycleEvent.LifeCycleState.ACTIVATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[LifeCycleEvent.LifeCycleState.PASSIVATED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[LifeCycleEvent.LifeCycleState.STARTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[LifeCycleEvent.LifeCycleState.CRASHED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState = map;
   }
}
