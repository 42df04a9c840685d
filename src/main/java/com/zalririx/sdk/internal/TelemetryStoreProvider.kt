/*
 * Builds a TelemetrySqliteAdapterImpl on each get() around the database from databaseProvider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class TelemetryStoreProvider(
    private val module: SdkServiceModule,
    private val databaseProvider: AppDatabaseProvider
) : ScopedProvided<TelemetrySqliteAdapterImpl> {
    override fun get(): TelemetrySqliteAdapterImpl {
        val database = databaseProvider.get()
        return TelemetrySqliteAdapterImpl(database)
    }
}
