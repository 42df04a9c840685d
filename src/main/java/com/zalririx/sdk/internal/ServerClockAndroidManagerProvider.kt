/*
 * On each get(), pulls a ServerClock and a DeviceStateInspector from their scoped providers. It
 * then has the module build an IdleAnalyticsEventFactory from both, so a new instance comes from
 * the module on every call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ServerClockAndroidManagerProvider(
    private val module: SdkServiceModule,
    private val serverClockProvider: ScopedProvided<ServerClock>,
    private val androidManagerProvider: ScopedProvided<DeviceStateInspector>
) : ScopedProvided<IdleAnalyticsEventFactory> {
    override fun get(): IdleAnalyticsEventFactory {
        val serverClock = serverClockProvider.get() as ServerClock
        val androidManager = androidManagerProvider.get() as DeviceStateInspector
        return module.idleAnalyticsEventFactory(serverClock, androidManager)
    }
}
