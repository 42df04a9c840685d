/*
 * Serializable "checkout" tracking event that records why a check-out happened and whether it
 * followed a warning; the source and timestamp go to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("checkout")
internal class CheckoutEvent : TrackingEvent {
    @SerialName("fromWarning")
    val fromWarning: Boolean

    /**
     * Serialized by the enum's SerialName strings, for example "userAction".
     */
    @SerialName("reason")
    val reason: CheckoutReason

    constructor(
        fromWarning: Boolean,
        reason: CheckoutReason,
        eventSource: TrackingEventSource,
        timestamp: ServerClockReading
    ) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
