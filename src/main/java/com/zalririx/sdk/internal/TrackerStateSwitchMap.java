/*
 * Maps TrackerState ordinals to switch case numbers: TRACKING 1, CHECKOUT 2, CLOSING 3, CLOSED 4,
 * NOT_LOADED 5, CHECK_IN 6, and any other state 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerState;

public abstract class TrackerStateSwitchMap {
    public static final int[] $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState;

    static {
        // The array is sized from values, so every ordinal has a slot, including states that are
        // not listed.
        int[] mapping = new int[TrackerState.values().length];
        try {
            mapping[TrackerState.TRACKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrackerState.CHECKOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrackerState.CLOSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrackerState.CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrackerState.NOT_LOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TrackerState.CHECK_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState = mapping;
    }
}
