/*
 * Adapts a collector of public SdkState values so that it can collect internal JourneyState
 * values, translating each one and forwarding it in the same order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.flow.FlowCollector

internal class SdkStateMappingCollector(
    private val delegate: FlowCollector<SdkState>
) : FlowCollector<JourneyState> {

    override suspend fun emit(value: JourneyState) {
        // Throws ClassCastException for any JourneyState that is not a JourneyStateWithTracker.
        // The when has no else branch, so it must cover every subtype, and adding a new one fails
        // to compile here.
        val mapped = when (val value = value as JourneyStateWithTracker) {
            JourneyStateWithTracker.Sync -> SdkState.Sync
            is JourneyStateWithTracker.NotReady -> SdkState.NotReady(value.reasons)
            is JourneyStateWithTracker.Ready -> SdkState.Ready(value.stations)
            is JourneyStateWithTracker.CheckingIn -> SdkState.CheckingIn
            is JourneyStateWithTracker.Tracking -> SdkState.Tracking(value.tracker)
            is JourneyStateWithTracker.TrackingIdle -> SdkState.TrackingIdle(value.tracker, value.reasons)
            is JourneyStateWithTracker.CheckingOut -> SdkState.CheckingOut(value.reasons)
            is JourneyStateWithTracker.Closing -> SdkState.Closing
            is JourneyStateWithTracker.Closed -> SdkState.Closed(value.trackerId, value.closingSource)
        }
        // Exactly one SdkState is forwarded for each input value.
        delegate.emit(mapped)
    }
}
