/*
 * Wraps one server clock reading in a serializable data class.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckInAttemptData(
    val serverClockTime: ServerClockReading
)
