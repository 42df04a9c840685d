/*
 * Builds a new batches flusher on each get, pairing the SQLite events adapter with a single-batch
 * flusher from their providers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class EventsBatchProvider(
    private val module: SdkServiceModule,
    private val sqliteProvider: DatabaseRepositoryProvider,
    private val flusherProvider: ScopedProvided<SingleEventsBatchFlusher>
) : ScopedProvided<EventsBatchesFlusher> {

    override fun get(): EventsBatchesFlusher {
        return EventsBatchesFlusher(
            eventsSqliteAdapter = sqliteProvider.get(),
            flusher = flusherProvider.get()
        )
    }
}
