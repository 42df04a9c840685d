package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * Telemetry record whose data field is carried as a plain String.
 */
@ie.l_2
internal data class TelemetryEventRest(
    val type: String,
    val createdAt: Instant,
    val data: String
)
