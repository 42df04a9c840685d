/*
 * Builds a TelemetryEventRecorder from a TelemetrySqliteAdapter and a TelemetryWorkScheduler taken
 * from two other providers, with the module as the receiver.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TelemetryStorageProvider(
    private val module: SdkServiceModule,
    private val telemetrySqliteAdapterProvider: ScopedProvided<*>,
    private val telemetryWorkmanagerProvider: ScopedProvided<*>,
) : ScopedProvided<Any> {
    override fun get(): Any = with(module) {
        // Each cast throws ClassCastException if its provider returns another type.
        val telemetrySqliteAdapter = telemetrySqliteAdapterProvider.get() as TelemetrySqliteAdapter
        val telemetryWorkmanager = telemetryWorkmanagerProvider.get() as TelemetryWorkScheduler

        TelemetryEventRecorder(
            telemetrySqliteAdapter,
            telemetryWorkmanager
        )
    }
}
