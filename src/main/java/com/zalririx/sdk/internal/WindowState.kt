package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The window that sensor samples are being collected in: its start (relative to check-in), its
 * index and the samples so far.
 */
internal class WindowState(
    val startTime: Instant,
    val index: Int,
    val events: MutableList<SensorData>
) {
    val date: Instant get() = startTime
}
