package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TrackerSqliteAdapterProvider(
    private val module: SdkServiceModule,
    private val databaseProvider: AppDatabaseProvider,
) : ScopedProvided<TrackerSqliteAdapter> {
    /**
     * Each call wraps the database the provider returns in a new adapter.
     */
    override fun get(): TrackerSqliteAdapter = TrackerDelightAdapter(databaseProvider.get())
}
