/*
 * Runs a hand-written SQLDelight query for the largest _id in tracking_events belonging to one
 * tracker, mapping the cursor through the supplied mapper. It is built on the queries'
 * insertListeners list, so it is notified together with that list.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor

internal class MaxPersistenceIdQuery<out T : Any>(
    private val queries: TripQueries,
    private val trackerId: String,
    mapper: (SqlCursor) -> T
) : Query<T>(queries.insertListeners, mapper) {
    override fun execute(): SqlCursor {
        // The trailing 1 is the parameter count, matching the single placeholder bound to
        // trackerId below.
        return queries.driver.executeQuery(
            737974544,
            """
            |SELECT max(_id) AS max
            |FROM tracking_events
            |WHERE trackerId = ?
            """.trimMargin(),
            1
        ) {
            bindString(1, trackerId)
        }
    }

    override fun toString(): String = "TrackingEvents.sq:getMaxPersistenceId"
}
