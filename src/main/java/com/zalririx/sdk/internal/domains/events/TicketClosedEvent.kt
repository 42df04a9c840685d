/*
 * Records a closed ticket as a serializable tracking event named "ticketClosed", always sourced
 * from the app and stamped by a server clock reading.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticketClosed")
internal class TicketClosedEvent : TrackingEvent {
    constructor(timestamp: ServerClockReading) : super(TrackingEventSource.APP, timestamp)
}
