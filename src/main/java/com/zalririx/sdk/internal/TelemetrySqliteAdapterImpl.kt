package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Keeps telemetry events in the telemetry_events table of the SDK's database.
 */
internal class TelemetrySqliteAdapterImpl(val database: TransactionRunner) : TelemetrySqliteAdapter {

    /**
     * Writes one event; a failing write is logged and dropped.
     */
    fun saveAsync(event: TelemetryEvent) {
        TelemetryEventInsert(this, event, null).invokeSuspend(Unit)
    }

    override fun selectEventsBefore(instant: Instant): List<TelemetryEvent> = TelemetryEventsFetcher(instant)

    override fun deleteEventsBefore(instant: Instant) {
        database.journeyQueries.deleteBefore(instant.toEpochMilli())
    }
}
