/*
 * Runs the SQL for the local_tracker table through a SqlDriver. Read queries return SQLDelight
 * Query objects whose listeners sit in the per-query lists below. Writes execute a statement and
 * then notify listeners. Inserts and deletes notify only the getAllTrackers list, so observers of
 * that query are told to re-read after each write. The changes and last-insert queries are not
 * notified. The integer given to each Query or execute call identifies that statement to the
 * driver.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class LocalTrackerQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  internal val lastInsertRowIdQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val allTrackersQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val changesQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by index from SELECT *, so this relies on the table's column order matching
   * the mapper's three parameters.
   */
  public fun <T : Any> getAllTrackers(mapper: (id: Long, tracker_id: String, tracker_json: String) -> T): Query<T> = Query(-1909315169, allTrackersQueries, driver, "LocalTracker.sq", "getAllTrackers", "SELECT * FROM local_tracker") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun getAllTrackers(): Query<LocalTracker> = getAllTrackers { id, tracker_id, tracker_json ->
    LocalTracker(
      id,
      tracker_id,
      tracker_json
    )
  }

  /**
   * In SQLite, changes() and last_insert_rowid() describe the latest write on the same connection,
   * so they are only meaningful right after such a write.
   */
  public fun getChanges(): Query<Long> = Query(-553898230, changesQueries, driver, "LocalTracker.sq", "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  public fun getLastInsertRowId(): Query<Long> = Query(-438362579, lastInsertRowIdQueries, driver, "LocalTracker.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertTracker(tracker_id: String, tracker_json: String) {
    driver.execute(-484522046, """
        |INSERT INTO local_tracker(tracker_id,tracker_json)
        |VALUES (?,?)
        """.trimMargin(), 2) {
        bindString(1, tracker_id)
        bindString(2, tracker_json)
        }
    notifyQueries(-484522046, { database.localTrackerQueries.allTrackersQueries })
  }

  public fun deleteTracker(tracker_id: String) {
    driver.execute(-1775337964, """DELETE FROM local_tracker WHERE tracker_id = ?""", 1) {
        bindString(1, tracker_id)
        }
    notifyQueries(-1775337964, { database.localTrackerQueries.allTrackersQueries })
  }
}
