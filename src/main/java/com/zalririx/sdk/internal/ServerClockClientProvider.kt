package com.zalririx.sdk.internal

internal class ServerClockClientProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory,
    private val serverClockProvider: ga.b_2<ServerClock>,
    private val trackingTokenStorageProvider: ga.b_2<TrackingTokenStorage>,
    private val telemetryFlusherProvider: ga.b_2<TelemetryFlusher>,
) : ga.b_2<TrackingApiClient> {
    /**
     * Each call builds a new TrackingApiClient and fetches its four dependencies from their
     * providers at call time, not at construction.
     */
    override fun get(): TrackingApiClient {
        val retrofit = retrofitProvider.get()
        val serverClock = serverClockProvider.get()
        val trackingTokenStorage = trackingTokenStorageProvider.get()
        val telemetryFlusher = telemetryFlusherProvider.get()
        return TrackingApiClient(retrofit, serverClock, trackingTokenStorage, telemetryFlusher)
    }
}
