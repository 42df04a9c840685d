package com.zalririx.sdk.internal.services.tracking.journey.state;

import com.zalririx.sdk.internal.BaseState;
import com.zalririx.sdk.internal.JourneyStateFactory2;
import com.zalririx.sdk.internal.SdkTracker;

/**
 * JourneyState's companion: maps the state machine's state to the public journey state.
 */
public final class JourneyStateCompanion {
    public static JourneyState createState(BaseState baseState, SdkTracker sdkTracker) {
        return JourneyStateFactory2.INSTANCE.createState(baseState, sdkTracker);
    }
}
