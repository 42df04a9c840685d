/*
 * Records an opened ticket as a serializable tracking event named "ticketOpened", always sourced
 * from the app and stamped by a server clock reading.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticketOpened")
internal class TicketOpenedEvent : TrackingEvent {
    constructor(timestamp: ServerClockReading) : super(TrackingEventSource.APP, timestamp)
}
