/*
 * Provides typed access to the telemetry_events table through a SqlDriver. selectSince reads rows
 * from a created-at value onward into TelemetryEvent2 or a caller-defined type. insertEvent and
 * deleteBefore modify the table and then notify the registered selectSince listeners so that live
 * queries re-run.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class TelemetryEventQueries(
    val database: AppDatabase,
    val driver: SqlDriver
) : TransacterImpl(driver) {
    // Queries to notify when telemetry_events changes
    val selectSinceQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

    fun selectSince(
        getCreatedAt: Long,
    ): TelemetryEventsQuery<TelemetryEvent2> {
        return selectSinceMapped(
            getCreatedAt
        ) { id, type, createdAt, data ->
            TelemetryEvent2(
                id,
                type,
                createdAt,
                data
            )
        }
    }

    /**
     * The mapper gets columns 0 to 3 as id, type, createdAt and data, and a NULL in any of them
     * throws on the non-null assertion.
     */
    fun <T : Any> selectSinceMapped(
        getCreatedAt: Long,
        mapper: (Long, String, Long, String) -> T,
    ): TelemetryEventsQuery<T> {
        return TelemetryEventsQuery(this, getCreatedAt) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getLong(2)!!,
                cursor.getString(3)!!
            )
        }
    }

    fun insertEvent(
        type: String,
        createdAt: Long,
        `data`: String,
    ) {
        // The id column is omitted, so the database assigns it, and the fixed identifier lets the
        // driver reuse the prepared statement.
        driver.execute(
            identifier = -376942817,
            sql = """
            |INSERT INTO telemetry_events(type, createdAt, data)
            |VALUES (?, ?, ?)
            """.trimMargin(),
            parameters = 3
        ) {
            bindString(1, type)
            bindLong(2, createdAt)
            bindString(3, data)
        }
        // The listeners notified are the selectSince queries held by database.journeyQueries.
        notifyQueries(-376942817) {
            database.journeyQueries.selectSinceQueries
        }
    }

    /**
     * The comparison is inclusive, so a cutoff of 1000 also removes a row created at exactly 1000.
     */
    fun deleteBefore(getCreatedAt: Long) {
        driver.execute(
            identifier = -314451290,
            sql = """
            |DELETE FROM telemetry_events
            |WHERE createdAt <= ?
            """.trimMargin(),
            parameters = 1
        ) { bindLong(1, getCreatedAt) }
        notifyQueries(-314451290) {
            database.journeyQueries.selectSinceQueries
        }
    }
}
