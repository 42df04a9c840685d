package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

private suspend fun ActiveTrackerImpl.recordTelemetryEvent(
    eventType: TelemetryEvent.Type,
    placeholderField: String,
    placeholderValue: String?
) {
    // "attempt" is always stored, while "error" is added only for a non-null value. This gives one
    // or two keys per event.
    telemetryRepository.saveEvent(
        TelemetryEvent(
            eventType, Instant.now(), buildMap {
                put("attempt", placeholderField)
                placeholderValue?.let { put("error", it) }
            }
        )
    )
}
