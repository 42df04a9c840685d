package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Keeps telemetry events until they are uploaded.
 */
internal interface TelemetryRepository {
    suspend fun saveEvent(event: TelemetryEvent)
}
