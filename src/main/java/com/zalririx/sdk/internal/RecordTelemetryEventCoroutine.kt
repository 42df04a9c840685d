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

/**
 * Records one check-in telemetry event of the tracker, keyed by the check-in's idempotency key,
 * with the error message when there is one.
 */
internal class RecordTelemetryEventCoroutine(
    private val owner: ActiveTrackerImpl,
    private val type: TelemetryEvent.Type,
    private val idempotencyKey: String,
    private val message: String? = null,
) {
    suspend fun run() = owner.recordTelemetryEvent(type, idempotencyKey, message)

    suspend operator fun invoke() = run()
}

internal typealias TelemetryCheckInBegin = RecordTelemetryEventCoroutine

internal fun EventMarker.generateTrackerLabel(): String = getRandomUuid()
