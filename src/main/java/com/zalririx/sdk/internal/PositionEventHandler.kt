package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class PositionEventHandler(
    private val trackingEventBuffer: TrackingEventBuffer,
    private val locationOutdatedManager: ScheduledWarningManager,
) : PositioningAccuracyProvider {
    /**
     * Never reassigned in this class, so getAccuracy returns HIGH until a caller sets it.
     */
    var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH

    override fun getAccuracy() = accuracyLevel

    override fun accept(event: PositionEvent) {
        // Every accepted position is buffered, then restarts the outdated-location timeout.
        trackingEventBuffer.pushEvent(event)
        // Re-arms the timeout after which the location is reported as outdated
        locationOutdatedManager.enableLocationOutdatedWarning()
    }
}
