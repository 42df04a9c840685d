/*
 * Supplies a BluetoothStatusMonitor from the module. Each get asks both providers again, passing
 * the current context (cast to Context) and the current server clock.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import android.content.Context
import javax.inject.Provider

internal class ContextClockProvider(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: Provider<ServerClock>,
) : ScopedProvided<BluetoothStatusMonitor> {
    override fun get() =
        module.bluetoothDataCollector(contextProvider.get() as Context, serverClockProvider.get())
}
