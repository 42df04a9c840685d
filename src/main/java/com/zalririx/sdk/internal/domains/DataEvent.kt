/*
 * Tracking event whose payload is arbitrary JSON labelled by a free-form subtype string; the
 * constructor hands source and server-clock timestamp to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("data")
internal class DataEvent : TrackingEvent {
    val subtype: String

    val data: JsonElement

    constructor(
        subtype: String,
        data: JsonElement,
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp) {
        this.subtype = subtype
        this.data = data
    }


    /**
     * Prints only subtype and data, leaving out the inherited source and timestamp.
     */
    override fun toString(): String {
        return "DataEvent(subtype='$subtype', data=$data)"
    }
}
