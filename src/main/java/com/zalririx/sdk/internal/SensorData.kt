/*
 * Holds one timestamped three-axis sensor reading as X, Y and Z floats.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class SensorData(val timestamp: Instant, val sensorX: Float, val sensorY: Float, val sensorZ: Float)
