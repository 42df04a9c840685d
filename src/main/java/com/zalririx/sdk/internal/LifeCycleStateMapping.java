/*
 * Static table mapping each LifeCycleState ordinal to a case number: ACTIVATED 1, PASSIVATED 2,
 * STARTED 3, CRASHED 4; any other state stays 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

public abstract class LifeCycleStateMapping {
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState;

    static {
        // Sized from values() so every ordinal is a valid index.
        int[] mapping = new int[LifeCycleEvent.LifeCycleState.values().length];
        // Each entry is guarded so a constant absent at run time leaves 0 instead of failing class
        // initialisation.
        try {
            mapping[LifeCycleEvent.LifeCycleState.ACTIVATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[LifeCycleEvent.LifeCycleState.PASSIVATED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[LifeCycleEvent.LifeCycleState.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[LifeCycleEvent.LifeCycleState.CRASHED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zalririx$sdk$internal$domains$events$LifeCycleEvent$LifeCycleState = mapping;
    }
}
