package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided
import javax.inject.Provider

/**
 * The provider for the LinearAccelerationSensorMonitor.
 *
 * Creates a {@link LinearAccelerationSensorMonitor} using the context
 * and the provided server clock factory.
 */
internal class ServerClockContextProvider(val module: SdkServiceModule, val serverClockProvider: Provider<*>, val contextProvider: ContextProvider) : ScopedProvided<Any> {
    /**
     * Builds a new LinearAccelerationSensorMonitor on every call. A failed cast throws
     * ClassCastException.
     */
    override fun get(): Any {
        val serverClock: ServerClock = serverClockProvider.get() as ServerClock
        val context: Context = contextProvider.get() as Context
        return LinearAccelerationSensorMonitor(serverClock, context)
    }
}
