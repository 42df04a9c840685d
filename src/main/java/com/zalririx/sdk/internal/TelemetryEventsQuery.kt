/*
 * A SQLDelight query that reads at most 100 telemetry events created at or before the cutoff,
 * oldest first, and maps each row with the given mapper. It is tied to the selectSinceQueries list
 * for change notification.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor

internal class TelemetryEventsQuery<out T : Any>(
    private val queries: TelemetryEventQueries,
    private val cutoff: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(queries.selectSinceQueries, mapper) {

    /**
     * The final 1 is the parameter count; that single parameter is bound to cutoff below.
     */
    override fun execute(): SqlCursor = queries.driver.executeQuery(
        -1204510899,
        """
        SELECT * FROM telemetry_events
        WHERE createdAt <= ?
        ORDER BY createdAt ASC
        LIMIT 100
        """.trimIndent(),
        1,
    ) {
        bindLong(1, cutoff)
    }

    override fun toString() = "TelemetryEvents.sq:getEvents"
}
