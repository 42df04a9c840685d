/*
 * Keeps the mutable current journey state, which starts at Sync, and classifies it as actively
 * tracking or not.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * Holds a reference to the current state of the journey.
 */
class JourneyStateHolder {

    var state: JourneyState = JourneyStateWithTracker.Sync

    /**
     * Only CheckingIn, CheckingOut, Tracking and TrackingIdle count as active. The cast requires
     * state to be a JourneyStateWithTracker, and any other JourneyState throws ClassCastException.
     */
    val isTrackingActive: Boolean
        get() = when (state as JourneyStateWithTracker) {
            JourneyStateWithTracker.Sync,
            is JourneyStateWithTracker.Ready,
            is JourneyStateWithTracker.NotReady,
            is JourneyStateWithTracker.Closing,
            is JourneyStateWithTracker.Closed -> false

            is JourneyStateWithTracker.CheckingIn,
            is JourneyStateWithTracker.CheckingOut,
            is JourneyStateWithTracker.Tracking,
            is JourneyStateWithTracker.TrackingIdle -> true
        }
}
