/*
 * Defines the closed tracking event, which adds no fields of its own and only passes its source
 * and server-clock timestamp to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking event serialized with the type name `closed`.
 */
@Serializable
@SerialName("closed")
internal class CloseEvent : TrackingEvent {
    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp)
}
