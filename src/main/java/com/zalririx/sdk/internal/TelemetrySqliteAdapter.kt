package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * The stored telemetry events, read and deleted up to a point in time.
 */
internal interface TelemetrySqliteAdapter {
    /**
     * The oldest events created at or before [instant], at most one batch of them.
     */
    fun selectEventsBefore(instant: Instant): List<TelemetryEvent>

    fun deleteEventsBefore(instant: Instant)
}
