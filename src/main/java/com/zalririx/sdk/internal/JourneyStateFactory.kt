package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

/**
 * Maps the state machine's state to the journey state that the SDK publishes.
 */
internal class JourneyStateFactory {
    fun createState(currentState: BaseState, tracker: SdkTracker?): JourneyState =
        JourneyStateFactory2.createState(currentState, tracker)
}
