package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class WarningManagerProvider(
    private val module: SdkServiceModule,
    private val warningManagerProvider: ga.b_2,
    private val tickerProvider: ga.b_2,
    private val sdkScopeProvider: ga.b_2,
    private val dispatcherProviderSource: Q3Provider
) : ga.b_2 {
    /**
     * Each get() builds a new ScheduledWarningManager. A provider returning a different type
     * throws ClassCastException at the cast.
     */
    override fun get(): Any {
        return ScheduledWarningManager(
            warningManagerProvider.get() as WarningManager,
            tickerProvider.get() as EventMarker2,
            sdkScopeProvider.get() as CoroutineScope,
            dispatcherProviderSource.get() as DispatcherProvider)
    }
}
