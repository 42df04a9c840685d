/*
 * Each get wraps the provider's current ServerClock in a new ServerClockInterceptor; a clock that
 * is not a ServerClockImpl throws ClassCastException.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ServerClockProvider(
    val module: SdkServiceModule,
    private val serverClockProvider: ScopedProvided<ServerClock>
) : ScopedProvided<ServerClockInterceptor> {

    override fun get(): ServerClockInterceptor {

        val serverClock = serverClockProvider.get()

        return ServerClockInterceptor(serverClock as ServerClockImpl)
    }
}
