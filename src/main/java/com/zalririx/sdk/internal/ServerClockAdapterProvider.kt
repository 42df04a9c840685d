/*
 * Builds a new ServerClockAdapter on each get call from the scoped server clock, which must be a
 * ServerClockImpl or the cast throws.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ServerClockAdapterProvider(
    private val module: SdkServiceModule,
    private val serverClockProvider: ScopedProvided<ServerClock>
) : ScopedProvided<ServerClockAdapter> {
    override fun get(): ServerClockAdapter {
        return ServerClockAdapter(serverClock = serverClockProvider.get() as ServerClockImpl)
    }
}
