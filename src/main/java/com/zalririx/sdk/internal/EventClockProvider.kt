package com.zalririx.sdk.internal

import app.provider.ScopedProvided

/**
 * Builds the collector of the device fingerprints on the SDK's dispatchers.
 */
internal class EventClockProvider(
    private val dispatcherProviderFactory: ScopedProvided<*>,
) : ScopedProvided<MultiSourceCollector> {
    override fun get(): MultiSourceCollector =
        MultiSourceCollector(dispatcherProviderFactory.get() as DispatcherProvider)
}
