/*
 * Each get() builds a new PowerMonitorImpl and resolves both the context and the ServerClock from
 * their providers again on every call, so nothing is cached here.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ContextClockProviderFactory(
    private val module: DeviceModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: ScopedProvided<ServerClock>,
) : ScopedProvided<PowerMonitorImpl> {
    override fun get(): PowerMonitorImpl {
        return PowerMonitorImpl(contextProvider.get(), serverClockProvider.get())
    }
}
