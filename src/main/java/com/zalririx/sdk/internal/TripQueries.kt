/*
 * Holds SQLDelight queries for the tracking_events table, covering per-tracker inserts, deletes
 * and reads. Each write runs its SQL through the driver and then notifies the delete and insert
 * listener lists, so live queries registered there re-run. Each read returns a query object bound
 * to this instance and to a row mapper.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class TripQueries(
    private val database: AppDatabase,
    val driver: SqlDriver
) : TransacterImpl(driver) {

    /**
     * Copy-on-write lists, so listeners can be added or removed while a notification iterates over
     * them.
     */
    internal val changeListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
    internal val deleteListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
    internal val insertListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
    internal val queryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

    fun insertEvent(
        trackerId: String,
        event_type: String,
        event_json: String,
    ) {
        // The integer is the driver's statement identifier used for caching, and 3 is the
        // parameter count, matching the three placeholders.
        driver.execute(2095243425, """
    |INSERT INTO tracking_events(trackerId,event_type,event_json)
    |VALUES(?,?,?)""".trimMargin(), 3) {
                bindString(1, trackerId)
                bindString(2, event_type)
                bindString(3, event_json)
            }
        // The lambda joins the two listener lists only when notification runs, so listeners
        // registered up to that point are included.
        notifyQueries(2095243425, { database.tripQueries.deleteListeners + database.tripQueries.insertListeners })
    }

    fun queryFromId(
        trackerId: String,
        _id: Long,
    ): OldestEventsQuery<TrackingEvents> = queryFromId(trackerId, _id) { _id_: Long, trackerId_: String, event_type: String, event_json: String ->
        TrackingEvents(_id_, trackerId_, event_type, event_json)
    }

    fun <T : Any> queryFromId(
        trackerId: String,
        _id: Long,
        mapper: (_id: Long, trackerId: String, event_type: String, event_json: String) -> T,
    ): OldestEventsQuery<T> = OldestEventsQuery(this, trackerId, _id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )
    }

    fun lastInsertRowIdQuery(): Query<Long> = Query(1037963114, queryListeners, driver, "TrackingEvents.sq",
        "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
        cursor.getLong(0)!!
    }

    fun changesQuery(): Query<Long> = Query(571125063, changeListeners, driver, "TrackingEvents.sq",
        "changes", "SELECT changes()") { cursor ->
        cursor.getLong(0)!!
    }

    fun queryByTracker(trackerId: String): MaxPersistenceIdQuery<MaxPersistenceId> = queryByTracker(trackerId) { _id ->
        MaxPersistenceId(_id)
    }

    fun <T : Any> queryByTracker(
        trackerId: String,
        mapper: (_id: Long?) -> T,
    ): MaxPersistenceIdQuery<T> = MaxPersistenceIdQuery(this, trackerId) { cursor ->
        mapper(
            cursor.getLong(0)
        )
    }

    fun deleteEventsUpTo(_id: Long, trackerId: String) {
        // Deletes every event of the tracker whose _id is at most the given one. Example: _id 5
        // deletes rows 1 to 5 and keeps row 6.
        driver.execute(-2051427380, """
    |DELETE FROM tracking_events
    |WHERE _id <= ? AND trackerId = ?""".trimMargin(), 2) {
                bindLong(1, _id)
                bindString(2, trackerId)
            }
        notifyQueries(-2051427380, { database.tripQueries.deleteListeners + database.tripQueries.insertListeners })
    }

    fun deleteEventsForTracker(trackerId: String) {
        driver.execute(-1069321790, """
    |DELETE FROM tracking_events
    |WHERE trackerId = ?""".trimMargin(), 1) {
                bindString(1, trackerId)
            }
        notifyQueries(-1069321790, { database.tripQueries.deleteListeners + database.tripQueries.insertListeners })
    }
}
