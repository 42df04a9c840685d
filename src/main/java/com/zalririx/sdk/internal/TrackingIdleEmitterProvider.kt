package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TrackingIdleEmitterProvider(
    private val module: SdkServiceModule,
    private val serverClockProvider: ScopedProvided<ServerClock>,
) : ScopedProvided<TrackingIdleEmitter> {
    /**
     * Each call builds a new tracking idle monitor on the server clock.
     */
    override fun get(): TrackingIdleEmitter = TrackingIdleEmitter(serverClockProvider.get())
}
