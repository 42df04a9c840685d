/*
 * Builds a new HeartbeatScheduler on each get call from the server clock's scoped provider and the
 * provided context, which must be an Android Context or the cast throws.
 */
package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided

internal class HeartbeatSchedulerProvider(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: ScopedProvided<ServerClock>
) : ScopedProvided<HeartbeatScheduler> {
    override fun get(): HeartbeatScheduler {
        return HeartbeatScheduler(
            context = contextProvider.get() as Context,
            serverClock = serverClockProvider.get(),
        )
    }
}
