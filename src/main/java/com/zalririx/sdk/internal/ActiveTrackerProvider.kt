/*
 * Supplies an ActiveTrackerImpl through ScopedProvided; every get call asks each of its five
 * dependency providers for an object and passes them to a new instance.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.provider.ScopedProvided

internal class ActiveTrackerProvider(
    private val module: EmptyHolderA,
    private val retrofitProvider: RetrofitFactory,
    private val trackingTokenStorageProvider: ScopedProvided<TrackingTokenStorage>,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>,
    private val uuidSourceProvider: ScopedProvided<EventMarker>,
    private val telemetryServiceProvider: ScopedProvided<TelemetryRepository>,
) : ScopedProvided<ActiveTrackerImpl> {
    override fun get(): ActiveTrackerImpl {
        val retrofit = retrofitProvider.get()
        val trackingTokenStorage = trackingTokenStorageProvider.get()
        val sdkScope = sdkScopeProvider.get()
        val uuidSource = uuidSourceProvider.get()
        val telemetryService = telemetryServiceProvider.get()
        // All five objects are fetched before construction, but the constructor takes the scope
        // before the token storage, unlike the order they are fetched in.
        return with(module) {
            ActiveTrackerImpl(
                retrofit,
                sdkScope,
                trackingTokenStorage,
                uuidSource,
                telemetryService
            )
        }
    }
}
