/*
 * Builds at class load a table from LifeCycleState ordinals to case numbers, ACTIVATED 1,
 * PASSIVATED 2, STARTED 3, CRASHED 4, with one slot per state and 0 for any state not listed.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

public abstract class LifeCycleStateMapping {
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState;

    static {
        int[] states = new int[LifeCycleEvent.LifeCycleState.values().length];
        // Each store has its own guard, so a constant missing at run time only leaves its own slot
        // at 0.
        try {
            states[LifeCycleEvent.LifeCycleState.ACTIVATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[LifeCycleEvent.LifeCycleState.PASSIVATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[LifeCycleEvent.LifeCycleState.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[LifeCycleEvent.LifeCycleState.CRASHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState = states;
    }
}
