/*
 * Assembles a MonitorRegistry from nine scoped monitor providers, covering activity, connectivity,
 * position, power, lifecycle, clock info, tracking idle, idle analytics and Bluetooth status. Each
 * get builds a new registry and asks every provider for its current instance.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

/**
 * This provides a [MonitorRegistry] with all the tracking monitors added to it.
 */
internal class TrackingMonitorsProvider(
    private val module: SdkServiceModule,
    private val activityMonitorProvider: ScopedProvided<ActivityMonitor>,
    private val connectivityMonitorProvider: ScopedProvided<ServiceContract>,
    private val positionMonitorProvider: ScopedProvided<MarkerExtension>,
    private val powerMonitorProvider: ScopedProvided<PowerSource>,
    private val lifeCycleMonitorProvider: ScopedProvided<MarkedStateHandler>,
    private val clockInfoMonitorProvider: ScopedProvided<CicoSuspendContinuation>,
    private val trackingIdleMonitorProvider: ScopedProvided<TrackingIdleListenerRegistry>,
    private val idleAnalyticsMonitorProvider: ScopedProvided<MarkedEventHandler>,
    private val bluetoothStatusMonitorProvider: ScopedProvided<ManagedService>,
) : ScopedProvided<MonitorRegistry> {
    /**
     * A new registry is created on every call instead of being cached, and each provider's get
     * runs again. Whatever scoping those providers apply therefore decides whether monitor
     * instances are shared between registries.
     */
    override fun get(): MonitorRegistry {
        return MonitorRegistry().apply {
            // Monitors are added in this fixed order, with activity first and Bluetooth status
            // last.
            addMonitor(activityMonitorProvider.get())
            addMonitor(connectivityMonitorProvider.get())
            addMonitor(positionMonitorProvider.get())
            addMonitor(powerMonitorProvider.get())
            addMonitor(lifeCycleMonitorProvider.get())
            addMonitor(clockInfoMonitorProvider.get())
            addMonitor(trackingIdleMonitorProvider.get())
            addMonitor(idleAnalyticsMonitorProvider.get())
            addMonitor(bluetoothStatusMonitorProvider.get())
        }
    }
}
