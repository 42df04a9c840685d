package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * Telemetry record whose data field is carried as a plain String.
 */
@Serializable
internal data class TelemetryEventRest(
    val type: String,
    val createdAt: Instant,
    val data: String
)
