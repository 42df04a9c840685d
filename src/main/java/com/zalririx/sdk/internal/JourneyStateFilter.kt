/*
 * Maps each JourneyState to a Boolean for the downstream collector. Sync, NotReady and Ready give
 * false, and the other six states give true. The value is first cast to JourneyStateWithTracker,
 * so any other JourneyState throws ClassCastException before anything is emitted.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.flow.FlowCollector

internal class JourneyStateFilter(private val downstream: FlowCollector<Boolean>) : FlowCollector<JourneyState> {
    override suspend fun emit(value: JourneyState) {
        downstream.emit(
            when (value as JourneyStateWithTracker) {
                JourneyStateWithTracker.Sync -> false
                is JourneyStateWithTracker.NotReady -> false
                is JourneyStateWithTracker.Ready -> false
                is JourneyStateWithTracker.Tracking -> true
                is JourneyStateWithTracker.TrackingIdle -> true
                is JourneyStateWithTracker.CheckingIn -> true
                is JourneyStateWithTracker.Closing -> true
                is JourneyStateWithTracker.Closed -> true
                is JourneyStateWithTracker.CheckingOut -> true
            }
        )
    }
}
