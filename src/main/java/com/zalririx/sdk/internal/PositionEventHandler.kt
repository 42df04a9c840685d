package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

class PositionEventHandler(
    private val trackingEventBuffer: TrackingEventBuffer,
    private val locationOutdatedManager: LocationOutdatedManager,
) : PositioningAccuracyProvider {
    /**
     * Never reassigned in this class, so getAccuracyLevel always returns HIGH.
     */
    private var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH

    override fun getAccuracyLevel() = accuracyLevel

    override fun accept(event: PositionEvent) {
        // Every accepted position is buffered, then restarts the outdated-location timeout.
        trackingEventBuffer.pushEvent(event)
        // Re-arms the timeout after which the location is reported as outdated
        locationOutdatedManager.enableLocationOutdatedWarning()
    }
}
