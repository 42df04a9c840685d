package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventListener(
    private val trackingEventBuffer: TrackingEventBuffer
) : ServiceHandle<PowerEvent> {
    /**
     * Each power event goes straight into the tracking buffer, unfiltered.
     */
    override fun handle(event: PowerEvent) = trackingEventBuffer.pushEvent(event)
}
