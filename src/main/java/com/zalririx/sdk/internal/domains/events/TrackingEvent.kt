/*
 * Holds the fields shared by tracking events: their source, a server-clock timestamp, which clock
 * produced it, and the device's own time. Subclasses use the secondary constructor, which derives
 * the last two.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.ServerClockTimeSource as ClockKind
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal abstract class TrackingEvent(
    @SerialName("source") val source: TrackingEventSource,
    @SerialName("timestamp") @Serializable(with = InstantSerializer2::class)val timestamp: Instant,
    @SerialName("clockSource") val clockSource: ClockSource,
    @SerialName("deviceTimestamp") @Serializable(with = InstantSerializer2::class) val deviceTimestamp: Instant,
) {
    /**
     * Transient, so it is never serialized and a decoded event gets 0 back.
     */
    @Transient var persistenceId: Long = 0

    /**
     * deviceTimestamp comes from Instant.now() at construction, so it can differ from the
     * reading's time.
     */
    constructor(source: TrackingEventSource, time: ServerClockReading) : this(
        source = source, timestamp = time.time, deviceTimestamp = Instant.now(),
        clockSource = when(time.source) {
            // A SERVER_CLOCK reading maps to CLIENT_SERVER and a fixed-offset one to
            // CLIENT_SERVER_FIXED_OFFSET; any other kind falls back to CLIENT.
            ClockKind.SERVER_CLOCK-> ClockSource.CLIENT_SERVER
            ClockKind.SERVER_CLOCK_FIXED_OFFSET -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
            else -> ClockSource.CLIENT
        }
    )
}
