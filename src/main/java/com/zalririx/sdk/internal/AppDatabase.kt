package com.zalririx.sdk.internal

import com.squareup.sqldelight.Transacter as Database
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Takes in the physical database and builds all the queries defined by the [Database] interface.
 */
internal class AppDatabase(driver: SqlDriver) : TransacterImpl(driver), Database, TransactionRunner {

    /**
     * All query sets share this transacter and driver, so they run in its transactions.
     */
    override val journeyQueries = TelemetryEventQueries(this, driver)
    override val tripQueries = TrackingEventQueries(this, driver)
    val localTrackerQueries = LocalTrackerQueries(this, driver)

    override val companionQueries: LocalTrackerQueries
        get() = localTrackerQueries
}
