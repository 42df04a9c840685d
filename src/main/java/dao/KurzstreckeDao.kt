package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.converters.parseIntList
import ch.mnc.zvv.oneapp.models.Kurzstrecke

/**
 * Reads the short-distance destinations stored for a departure stop.
 */
class KurzstreckeDao(@JvmField val database: RoomDatabase) {

    /**
     * Returns the row of the given departure didok, or null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(didokFrom: Int): Kurzstrecke? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM Kurzstrecke WHERE didokFrom = ?").use { statement ->
            statement.bindLong(1, didokFrom.toLong())
            val didokFromIndex = getColumnIndexOrThrow(statement, "didokFrom")
            val didokTosIndex = getColumnIndexOrThrow(statement, "didokTos")
            if (statement.step()) {
                Kurzstrecke(statement.getLong(didokFromIndex).toInt(), parseIntList(statement.getText(didokTosIndex)) as List<Int>)
            } else {
                null
            }
        }
    }
}
