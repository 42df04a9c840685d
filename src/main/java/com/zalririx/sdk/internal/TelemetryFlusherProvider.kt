/*
 * Creates a new TelemetryFlusher on each get call, using the SQLite adapter and uploader that the
 * two providers return at that moment.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import javax.inject.Provider

internal class TelemetryFlusherProvider(
    private val module: SdkServiceModule,
    private val telemetrySqliteAdapterProvider: Provider<TelemetrySqliteAdapter>,
    private val telemetryHttpAdapterProvider: Provider<TelemetryUploader>,
) : ScopedProvided<TelemetryFlusher> {
    override fun get() = TelemetryFlusher(
        telemetrySqliteAdapterProvider.get(),
        telemetryHttpAdapterProvider.get()
    )
}
