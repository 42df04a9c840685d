/*
 * Each subclass is one state: the objects carry nothing, and the data classes carry that state's
 * details. Because the class is sealed, a when over SdkState can cover every case without an else.
 */
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * The state of the SDK's journey tracking, as [JourneyTracking.sdkState] emits it.
 */
sealed class SdkState {
    object Sync : SdkState()

    /**
     * The reasons form a set, so several can hold at once and none repeats.
     */
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : SdkState()

    data class Ready(val stations: List<Station>) : SdkState()

    object CheckingIn : SdkState()

    data class Tracking(val tracker: Tracker) : SdkState()

    /**
     * Keeps the tracker of the journey while no positions reach it.
     */
    data class TrackingIdle(val tracker: Tracker, val reasons: Set<JourneyTracking.TrackingIdleReason>) : SdkState()

    data class CheckingOut(val reasons: Set<JourneyTracking.CheckingOutReason>) : SdkState()

    object Closing : SdkState()

    /**
     * The tracker id may be null.
     */
    data class Closed(val trackerId: TrackerId?, val closingSource: JourneyTracking.ClosingSource) : SdkState()
}
