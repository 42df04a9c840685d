/*
 * Builds a new TrackerRegistrar on each get from four provider values, each resolved and cast at
 * call time. They are the tracker HTTP adapter, the events HTTP adapter (used as
 * TrackingApiClient), the tracker-active monitor and the SDK coroutine scope.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope
import com.zalririx.sdk.internal.TrackingApiClient as ActivityUserApiMigrationHttpAdapter

internal class TrackerAdapterFactory(
    private val module: SdkServiceModule,
    private val trackerHttpAdapterProvider: ActiveTrackerProvider,
    private val eventsHttpAdapterProvider: ServerClockClientProvider,
    private val trackerActiveMonitorProvider: ScopedProvided<*>,
    private val sdkScopeProvider: ScopedProvided<*>
) : ScopedProvided<Any> {

    override fun get(): Any {
        return TrackerRegistrar(
            trackerHttpAdapterProvider.get() as TrackerHttpAdapter,
            eventsHttpAdapterProvider.get() as ActivityUserApiMigrationHttpAdapter,
            trackerActiveMonitorProvider.get() as TrackerActiveMonitor,
            sdkScopeProvider.get() as CoroutineScope
        )
    }

}
