/*
 * Holds one serializable beacon reading: uuid, major and minor numbers, rssi, optional txPower,
 * and proximity and accuracy estimates.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable

/**
 * Only txPower has a default, so decoded data may omit it; proximity and accuracy must be present.
 */
@Serializable
data class Beacon(
    val uuid: String,
    val major: Int,
    val minor: Int,
    val rssi: Int,
    val txPower: Int? = null,
    val proximity: String,
    val accuracy: Double
) {
    // beacon whose proximity and accuracy are not known
    constructor(uuid: String, major: Int, minor: Int, rssi: Int, txPower: Int?) :
        this(uuid, major, minor, rssi, txPower, "unknown", -1.0)
}
