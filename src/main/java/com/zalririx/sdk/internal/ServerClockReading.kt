package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.Serializable

/**
 * A time value paired with the clock source it was read from.
 */
@Serializable
internal data class ServerClockReading(
    val source: ServerClockTimeSource,
    val time: Instant,
)

/**
 * A reading of the device's own clock, for when no server clock can be asked (a crash).
 */
internal fun deviceServerClock(): ServerClockReading =
    ServerClockReading(ServerClockTimeSource.DEVICE_TIME, Instant.now())
