/*
 * Creates an EventsDelightAdapter over the database from databaseProvider on every get call, typed
 * as MarkerGated.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class DatabaseRepositoryProvider(
    private val module: SdkServiceModule,
    private val databaseProvider: AppDatabaseProvider
) : ScopedProvided<MarkerGated> {
    override fun get(): MarkerGated =
        with(module) { EventsDelightAdapter(databaseProvider.get()) }
}
