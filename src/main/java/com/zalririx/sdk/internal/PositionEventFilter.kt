/*
 * Accepts GPS positions and keeps those from the last two minutes of server time in
 * recentPositions, while reacting to mocked locations.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.Logger2.debug
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.CheckInRequest as Event
import java.util.LinkedList

/**
 * Filters and stores gps positions internally.
 */
internal class PositionEventFilter(
    private val serverClock: ServerClock,
    private val journeyStateManager: JourneyStateManager,
    private val locationVerifier: LocationVerifier,
    private val stateChangeEventListener: (Event) -> Unit
) : PositioningAccuracyProvider {

    override fun getAccuracy(): PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH
    val recentPositions = LinkedList<PositionEvent>()

    override fun accept(positionEvent: PositionEvent) {
        // A mocked position is kept only when locationVerifier.isMockLocation is true. Otherwise
        // it fires LocationServiceUnavailableEvent, sets tracking idle with
        // LOCATION_SERVICE_NOT_AVAILABLE, and is dropped.
        if (positionEvent.isLocationMocked && !locationVerifier.isMockLocation) {
            debug(
                "JourneyTracking#PositionListenerImpl",
                "Receiving mock location. Trying to set TrackingIdleState!"
            )
            stateChangeEventListener(LocationServiceUnavailableEvent)
            journeyStateManager.setStateToTrackingIdleWithReasons(
                JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
            )
        } else {
            recentPositions.add(positionEvent)
            // The cutoff comes from the server clock, not from the new position's timestamp. At a
            // server time of 300 s the cutoff is 180 s, and older entries are removed from the
            // head.
            val positionTime = serverClock.currentTime().time.subtract(positionWindow)
            // Pruning stops at the first entry inside the window, so the list must be in time
            // order for all stale entries to be removed.
            while (recentPositions.isNotEmpty() && recentPositions.first().timestamp.isBefore(positionTime)) {
                recentPositions.removeFirst()
            }
        }
    }

    companion object {
        private val positionWindow = Duration.ofMillis(120000L)
    }
}
