/*
 * A warning tracking event that carries nothing beyond the base event's data, always attributed to
 * the app source.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "warning" identifies this class in serialized output.
 */
@Serializable
@SerialName("warning")
internal class WarningEvent : TrackingEvent {
    constructor(
        timestamp: ServerClockReading,
    ) : super(TrackingEventSource.APP, timestamp)
}
