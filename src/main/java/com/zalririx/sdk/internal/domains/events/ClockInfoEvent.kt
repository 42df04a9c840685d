/*
 * Serializable "clockInfo" tracking event that carries a time zone string and whether it came from
 * a check-in, with the source and timestamp passed to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent : TrackingEvent {
    @SerialName("fromCheckin")
    val isFromCheckin: Boolean

    /**
     * Stored exactly as passed in; this class neither checks nor normalizes the value.
     */
    @SerialName("timeZone")
    val timeZone: String

    constructor(
        isFromCheckin: Boolean,
        timeZone: String,
        source: TrackingEventSource,
        timestamp: ServerClockReading
    ) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }
}
