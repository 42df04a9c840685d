/*
 * Builds the activity-based checkout warning monitor through the AppModule on each get() call. The
 * server clock, activity monitor, SDK coroutine scope and dispatcher provider are each taken from
 * their providers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope

internal class ServerClockScopeFactory(
    val module: AppModule,
    val serverClockProvider: ScopedProvided<*>,
    val activityMonitorProvider: ScopedProvided<*>,
    val sdkScopeProvider: ScopedProvided<*>,
    val dispatcherProvider: DispatcherProviderFactory
) : ScopedProvided<Any> {
    /**
     * Each provider result is cast to its expected type, so a provider of the wrong type throws
     * ClassCastException here.
     */
    override fun get(): Any {
        return this.module.provideCheckoutWarningMonitorByActivity(
            this.serverClockProvider.get() as ServerClock,
            this.activityMonitorProvider.get() as ActivityMonitor,
            this.sdkScopeProvider.get() as CoroutineScope,
            this.dispatcherProvider.get() as DispatcherProvider
        )
    }
}
