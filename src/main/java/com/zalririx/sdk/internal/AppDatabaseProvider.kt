/*
 * Supplies a TransactionRunner by wrapping a driver, fetched from the driver provider on each get,
 * in a new AppDatabase.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Provider

internal class AppDatabaseProvider(
    val module: DatabaseModule,
    val driverProvider: Provider<SqlDriver>,
) : ScopedProvided<TransactionRunner> {
    override fun get(): TransactionRunner {
        val driver = driverProvider.get()
        return AppDatabase(driver)
    }
}
