package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

/**
 * A BaseSealedState variant that carries the new journey state.
 */
data class JourneyStateChanged(
    /**
     * Contains the updated journey state together with its tracker
     */
    val journeyStateWithTracker: JourneyState
) : BaseSealedState()
