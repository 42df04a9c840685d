/*
 * Each get() wraps the database from databaseProvider in a new TrackerDelightAdapter and returns
 * it untyped.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TelemetryRepositoryProvider(
    private val component: SdkServiceModule,
    private val databaseProvider: AppDatabaseProvider
) : ScopedProvided<Any> {

    override fun get(): Any {
        val database = databaseProvider.get()
        return TrackerDelightAdapter(database)
    }
}
