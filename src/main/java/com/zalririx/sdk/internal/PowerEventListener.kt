/*
 * Casts each object given to accept to PowerEvent and pushes it into the tracking event buffer.
 * Any other type makes the cast throw.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventListener(
    private val trackingEventBuffer: TrackingEventBuffer
) : ServiceHandle {
    override fun accept(obj: Any?) = handle(obj as PowerEvent)

    fun handle(event: PowerEvent) = trackingEventBuffer.pushEvent(event)
}
