/*
 * Reads up to limit rows of tracking_events for one trackerId, oldest first by ascending _id.
 * execute() runs the SQL through the owner's driver, and bindArgs fills the two placeholders in
 * order. The query registers on owner.insertListeners.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OldestEventsQuery<out T : Any>(
  private val owner: TrackingEventQueries,
  val trackerId: String,
  val limit: Long,
  mapper: (SqlCursor) -> T,
) : Query<T>(owner.insertListeners, mapper) {
  override fun execute(): SqlCursor {
    return owner.driver.executeQuery(
            identifier = 1416233202,
            sql = """
            |SELECT * FROM tracking_events
            |WHERE trackerId =?
            |ORDER BY _id ASC
            |LIMIT ?
            """.trimMargin(),
            parameters = 2,
            binders = { bindArgs(this) }, )
  }

  fun bindArgs(
    value: SqlPreparedStatement,
  ) {
    // Placeholder indexes start at 1: trackerId fills WHERE, limit fills LIMIT.
    value.bindString(1, trackerId)
    value.bindLong(2, limit)
  }

  override fun toString(): String = "TrackingEvents.sq:getOldestEvents"
}
