package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable

/**
 * Where a [ServerClockReading] comes from: the synced server clock, the device clock moved by the
 * offset fixed at the first sync, or the device clock while no sync has happened yet.
 */
@Serializable
enum class ServerClockTimeSource {
    SERVER_CLOCK,
    SERVER_CLOCK_FIXED_OFFSET,
    DEVICE_TIME,
}
