/*
 * Builds a new TrackerActiveMonitor on each get call from the current values of three providers:
 * the active-tracker adapter, the marked-state handler and the SDK coroutine scope.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Factory that provides a [TrackerActiveMonitor].
 */
internal class JourneyTrackerFactory(
    private val module: SdkServiceModule,
    private val trackerHttpAdapterProvider: ActiveTrackerProvider,
    private val lifeCycleMonitorProvider: Provider<@JvmSuppressWildcards MarkedStateHandler>,
    private val sdkScopeProvider: Provider<CoroutineScope>
) : ScopedProvided<TrackerActiveMonitor> {

    /**
     * Each provider is queried anew per call, so whether instances are shared depends on those
     * providers.
     */
    override fun get(): TrackerActiveMonitor {
        val trackerHttpAdapter = trackerHttpAdapterProvider.get()

        val lifeCycleMonitor = lifeCycleMonitorProvider.get()
        val sdkScope = sdkScopeProvider.get()
        return TrackerActiveMonitor(
            trackerHttpAdapter, lifeCycleMonitor, sdkScope
        )
    }
}
