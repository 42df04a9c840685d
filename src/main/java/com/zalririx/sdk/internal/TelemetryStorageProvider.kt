package com.zalririx.sdk.internal

import app.provider.ScopedProvided

class TelemetryStorageProvider(
    private val module: SdkServiceModule,
    private val telemetrySqliteAdapterProvider: ScopedProvided,
    private val telemetryWorkmanagerProvider: ScopedProvided,
) : ScopedProvided {
    override fun get(): Any = with(module) {
        val telemetrySqliteAdapter = telemetrySqliteAdapterProvider.get() as TelemetryDelegate
        val telemetryWorkmanager = telemetryWorkmanagerProvider.get() as TelemetryScheduler

        // Each get() builds a new TelemetryEventRecorder around the SQLite delegate and the
        // scheduler.
        TelemetryEventRecorder(
            telemetrySqliteAdapter,
            telemetryWorkmanager
        )
    }
}
