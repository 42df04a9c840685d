/*
 * Declares the SQLDelight schema for the local database at version 6. create builds the tracker,
 * telemetry-event and tracking-event tables on a new database. migrate adds the telemetry-event
 * table to databases at version 4 or lower and the tracking-event table to those at 5 or lower.
 * Every statement uses CREATE TABLE IF NOT EXISTS, so it does nothing when the table already
 * exists.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlDriver.Schema as SqlSchema

/**
 * UNIQUE on tracker_id with ON CONFLICT REPLACE makes an insert for a known tracker id replace the
 * old row instead of failing.
 */
private val createTrackerTable = """
    CREATE TABLE IF NOT EXISTS local_tracker (
    _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    tracker_id TEXT NOT NULL, 
    tracker_json TEXT NOT NULL, 
    UNIQUE(tracker_id) ON CONFLICT REPLACE 
    )""".trimIndent()

internal object LocalDatabaseSchema : SqlSchema {

    override val version: Int
        get() = 6

    override fun create(driver: SqlDriver) {
        driver.execute(createTrackerTable)
        driver.execute(
            """
            CREATE TABLE IF NOT EXISTS telemetry_events (
            _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            type TEXT NOT NULL,
            createdAt INTEGER NOT NULL,
            data TEXT NOT NULL,
            UNIQUE(_id) ON CONFLICT REPLACE
            )""".trimIndent()
        )

        driver.execute(
            """
            CREATE TABLE IF NOT EXISTS tracking_events (
            _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            trackerId TEXT NOT NULL,
            event_type TEXT NOT NULL,
            event_json TEXT NOT NULL,
            UNIQUE(_id) ON CONFLICT REPLACE
            )""".trimIndent()
        )
    }

    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
        // The steps run in order, and each checks its own range. Going from 4 to 6 runs both
        // steps, 5 to 6 runs only the tracking-event step, and 6 to 6 runs neither.
        if (oldVersion <= 4 && newVersion > 4) {
            driver.execute("""
            CREATE TABLE IF NOT EXISTS telemetry_events (
            _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            type TEXT NOT NULL,
            createdAt INTEGER NOT NULL,
            data TEXT NOT NULL,
            UNIQUE(_id) ON CONFLICT REPLACE
            )""".trimIndent())
        }
        if (oldVersion <= 5 && newVersion > 5) {
            driver.execute("""
            CREATE TABLE IF NOT EXISTS tracking_events (
            _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            trackerId TEXT NOT NULL,
            event_type TEXT NOT NULL,
            event_json TEXT NOT NULL,
            UNIQUE(_id) ON CONFLICT REPLACE
            )""".trimIndent())
        }
    }
}

/**
 * Runs one SQL statement that takes no parameters.
 */
private fun SqlDriver.execute(sql: String) = execute(null, sql, 0, null)
