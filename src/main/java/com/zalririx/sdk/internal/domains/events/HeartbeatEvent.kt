/*
 * Defines the heartbeat tracking event, which carries nothing beyond the source and server-clock
 * timestamp that its one constructor hands unchanged to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking event serialized with the type name `heartbeat`.
 */
@Serializable
@SerialName("heartbeat")
internal class HeartbeatEvent : TrackingEvent {
    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp)
}
