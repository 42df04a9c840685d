/*
 * Builds a TrackingApiClient on each get() by asking the Retrofit factory and the server clock,
 * token storage and telemetry flusher providers for their current instances.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class ServerClockClientProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory,
    private val serverClockProvider: ScopedProvided<ServerClock>,
    private val trackingTokenStorageProvider: ScopedProvided<TrackingTokenStorage>,
    private val telemetryFlusherProvider: ScopedProvided<TelemetryFlusher>,
) : ScopedProvided<TrackingApiClient> {
    override fun get(): TrackingApiClient {
        val retrofit = retrofitProvider.get()
        val serverClock = serverClockProvider.get()
        val trackingTokenStorage = trackingTokenStorageProvider.get()
        val telemetryFlusher = telemetryFlusherProvider.get()
        return TrackingApiClient(retrofit, serverClock, trackingTokenStorage, telemetryFlusher)
    }
}
