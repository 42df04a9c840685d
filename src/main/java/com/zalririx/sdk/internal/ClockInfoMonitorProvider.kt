/*
 * Builds a new ClockInfoMonitor on every get() from the provided application context and scoped
 * ServerClock. Each monitor gets a freshly created SystemClock as its timezone source.
 */
package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided

internal class ClockInfoMonitorProvider(
    private val appModule: AppModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: ScopedProvided<ServerClock>
) : ScopedProvided<ClockInfoMonitor> {

    override fun get(): ClockInfoMonitor {
        val applicationContext: Context = contextProvider.get()
        val serverClock = serverClockProvider.get()

        return ClockInfoMonitor(
            context = applicationContext,
            serverClock = serverClock,
            timezoneProvider = SystemClock(),
        )
    }
}
