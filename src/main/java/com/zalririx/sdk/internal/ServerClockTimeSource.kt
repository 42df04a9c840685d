package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable

/**
 * Where a [ServerClockReading] comes from: the synced server clock, or the device clock while no
 * sync has happened yet.
 */
@Serializable
enum class ServerClockTimeSource {
    SERVER_CLOCK,
    DEVICE_TIME,
}
