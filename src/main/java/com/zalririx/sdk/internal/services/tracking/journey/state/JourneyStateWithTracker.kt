/*
 * Lists the journey states as one sealed family, so a when over JourneyStateWithTracker can cover
 * every case. Tracking, TrackingIdle, CheckingOut and Closing hold the live SdkTracker. Closed
 * keeps only a nullable tracker id and the closing source. The states before check-in hold lookup
 * or readiness data instead.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.SdkTracker
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * The journey states the SDK moves through, each with the data it carries; the states of a
 * journey in progress hold its tracker.
 */
internal sealed class JourneyStateWithTracker : JourneyState() {

    /**
     * Sync carries no data, so it is a single object.
     */
    object Sync : JourneyStateWithTracker()

    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : JourneyStateWithTracker()

    data class Ready(val stations: List<Station>) : JourneyStateWithTracker()

    /**
     * No tracker exists yet here, so the state holds the check-in parameters with positions.
     */
    data class CheckingIn(val paramsWithPositions: CheckInParamsWithPositions) : JourneyStateWithTracker()

    data class Tracking(val tracker: SdkTracker) : JourneyStateWithTracker()

    data class TrackingIdle(
        val tracker: SdkTracker,
        val reasons: Set<JourneyTracking.TrackingIdleReason>,
    ) : JourneyStateWithTracker()

    data class CheckingOut(
        val tracker: SdkTracker,
        val reasons: Set<JourneyTracking.CheckingOutReason>,
    ) : JourneyStateWithTracker()

    data class Closing(val tracker: SdkTracker) : JourneyStateWithTracker()

    /**
     * The tracker itself is no longer held once the journey is closed.
     */
    data class Closed(
        val trackerId: TrackerId?,
        val closingSource: JourneyTracking.ClosingSource,
    ) : JourneyStateWithTracker()
}
