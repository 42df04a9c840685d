package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

class ServerClockScopeFactory(
    val module: AppModule,
    val serverClockProvider: ga.b_2<*>,
    val activityMonitorProvider: ga.b_2<*>,
    val sdkScopeProvider: ga.b_2<*>,
    val dispatcherProvider: DispatcherProviderFactory
) : ga.b_2<Any> {
    /**
     * Every call resolves all four providers and builds a new monitor through the module. A
     * provider yielding the wrong type fails the cast with ClassCastException.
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
