/*
 * Holds one checked-in tracker and derives from it the state, intervals and analytics flag that
 * the tracking code reads. Nothing is cached: state is worked out on every read from closingAt,
 * checkedOutAt and the two latest timestamps, so copying with new timestamps is what moves a
 * tracker on. Each derived option value searches clientOptions again on every read.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption

/**
 * A checked-in tracker as the SDK keeps it. Its state follows from its timestamps: checked out,
 * closing, and closed once the server has answered after the closing.
 */
internal data class TrackerData(
    val id: TrackerId,
    val communityId: CommunityId?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: List<TrackerClientOption>,
    val checkedOutAt: Instant?,
    val closingAt: Instant? = null,
    val closingSource: JourneyTracking.ClosingSource? = null,
    val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> = emptySet(),
    val lastEventAt: Instant? = null,
    val lastServerTimeStampReceived: Instant? = null,
) : TrackerDataX {

    /**
     * The CLOSED test must come first because a closed tracker also has closingAt set. Example:
     * closingAt 10:00 and lastEventAt 10:01 gives CLOSED; with both timestamps null or earlier
     * than 10:00 it stays CLOSING.
     */
    override val state: TrackerState
        get() = when {
            // closed once the close event is sent (the event buffer stopped at lastEventAt) or the server says so
            closingAt != null && listOfNotNull(lastEventAt, lastServerTimeStampReceived).any { it >= closingAt } -> TrackerState.CLOSED
            closingAt != null -> TrackerState.CLOSING
            // CHECKOUT applies only while closingAt is still null.
            checkedOutAt != null -> TrackerState.CHECKOUT
            else -> TrackerState.TRACKING
        }

    /**
     * The first heartbeat option in the list wins; without one, the option class's default
     * applies.
     */
    val heartbeatInterval: Duration
        get() = clientOptions.filterIsInstance<HeartbeatIntervalClientOption>().firstOrNull()?.heartbeatInterval
            ?: HeartbeatIntervalClientOption.defaultInterval

    /**
     * Null when the server sent no checkout warning interval option; there is no default.
     */
    val checkoutWarningInterval: Duration?
        get() = clientOptions.filterIsInstance<CheckoutWarningIntervalClientOption>().firstOrNull()
            ?.checkoutWarningInterval

    /**
     * Only the presence of a tracking idle timer option counts, not its duration.
     */
    fun shouldCollectAdvancedAnalytics(): Boolean =
        clientOptions.any { it is TrackingIdleTimerClientOption }
}
