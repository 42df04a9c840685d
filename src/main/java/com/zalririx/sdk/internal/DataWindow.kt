package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.DataEvent

/**
 * A data window is a collection of data events that have occurred in a given time period.
 */
internal data class DataWindow(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<SensorData>
)
