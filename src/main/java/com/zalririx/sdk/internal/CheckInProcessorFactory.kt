/*
 * Creates a new CheckInEventRecorder on every get(), inside with(module). The server clock, the
 * check-in attempt storage and the events database adapter are taken from their providers at call
 * time.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class CheckInProcessorFactory(
    private val module: SdkServiceModule,
    private val serverClockProvider: ScopedProvided<ServerClock>,
    private val checkInAttemptStorageProvider: ScopedProvided<SyncMarker>,
    private val eventsAdapterProvider: DatabaseRepositoryProvider,
) : ScopedProvided<CheckInEventRecorder> {
    override fun get() =
        with(module) {
            CheckInEventRecorder(
                serverClock = serverClockProvider.get(),
                checkInAttemptStorage = checkInAttemptStorageProvider.get(),
                eventsSqliteAdapter = eventsAdapterProvider.get(),
            )
        }
}
