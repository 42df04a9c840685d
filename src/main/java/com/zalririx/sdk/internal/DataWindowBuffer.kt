package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.DataEvent

/**
 * Buffers data for a time window.
 * @property startTime time at which the window starts
 * @property events events buffered in the window
 */
internal data class DataWindowBuffer(
    val startTime: Instant,
    val index: Int,
    val events: List<DataEvent>
)
