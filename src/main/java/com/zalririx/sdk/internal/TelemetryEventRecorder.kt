/*
 * Records telemetry events into SQLite and exposes the work scheduler used for uploads.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TelemetryEventRecorder(
    private val telemetrySqliteAdapter: TelemetrySqliteAdapter,
    private val telemetryWorkmanager: TelemetryWorkScheduler
) : TelemetryRepository, TelemetrySender {

    /**
     * The scheduler that TelemetryActivationSwitch turns the telemetry uploads on and off with.
     */
    val workmanager: TelemetryWorkScheduler
        get() = telemetryWorkmanager

    /**
     * Casts the adapter to its implementation and runs saveAsync on Dispatchers.IO, so the
     * caller's dispatcher is never blocked by the write.
     */
    override suspend fun saveEvent(event: TelemetryEvent) {
        val sqliteAdapter = telemetrySqliteAdapter as TelemetrySqliteAdapterImpl
        withContext(Dispatchers.IO) {
            sqliteAdapter.saveAsync(event)
        }
    }

}
