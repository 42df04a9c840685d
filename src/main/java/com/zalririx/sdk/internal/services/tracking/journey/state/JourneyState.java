/*
 * Abstract base for journey states; its static from() builds a state from a BaseState and an
 * SdkTracker by delegating to JourneyStateCompanion.createState.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state;

import com.zalririx.sdk.internal.BaseState;
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateCompanion;
import com.zalririx.sdk.internal.SdkTracker;

public abstract class JourneyState {
    public static final JourneyStateCompanion Companion = new JourneyStateCompanion();

    public static final JourneyState from(BaseState baseState, SdkTracker sdkTracker) {
        // The getClass() call does not affect the result.
        Companion.getClass();
        return JourneyStateCompanion.createState(baseState, sdkTracker);
    }
}
