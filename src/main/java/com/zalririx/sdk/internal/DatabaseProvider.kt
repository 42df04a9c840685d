package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import io.sentry.android.sqlite.SentrySQLiteOpenHelperFactory

class DatabaseProvider(
    private val module: DatabaseModule,
    private val contextProvider: ContextProvider
) : ScopedProvided<SqlDriver> {

    /**
     * Each call builds a new driver over the same ZalririxDB.db file. The Sentry factory wraps the
     * framework helper so queries are traced, and up to 20 statements are cached.
     */
    override fun get(): SqlDriver {
        val context: Context = contextProvider.get()
        val driver: SqlDriver = AndroidSqliteDriver(
            schema = LocalDatabaseSchema,
            context = context,
            name = "ZalririxDB.db",
            factory = SentrySQLiteOpenHelperFactory(FrameworkSQLiteOpenHelperFactory()),
            cacheSize = 20
        )
        return driver
    }

}
