/*
 * Stores places in the UsedPlace table, one row for each didok, through two insert adapters built
 * by one factory. One adapter keeps an existing row and the other replaces it. The two reads are
 * Flows that rerun their query whenever the UsedPlace table changes. Each hands its statement to
 * readAll, which rebuilds the stop from its serialized text.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.converters.parseStop
import app.converters.serializeStop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.flow.Flow

/**
 * The places that were searched for or made favourites, one row a didok.
 */
open class UsedPlaceDao(@JvmField val database: RoomDatabase) {

    /**
     * onConflict is pasted into the SQL text as it is, so it has to be a SQLite conflict word such
     * as IGNORE or REPLACE. Both adapters share this bind.
     */
    private fun insertAdapter(onConflict: String) = object : EntityInsertAdapter<UsedPlace>() {
        override fun createQuery(): String = "INSERT OR $onConflict INTO `UsedPlace` (`didok`,`stop`,`favoriteAt`,`lastUsed`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: UsedPlace) {
            statement.bindLong(1, entity.didok.toLong())
            statement.bindText(2, serializeStop(entity.stop))
            // A null favoriteAt or lastUsed is stored as NULL, which readAll turns back into null.
            entity.favoriteAt?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
            entity.lastUsed?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
        }
    }

    /**
     * With IGNORE, a place whose didok already has a row is dropped without error, so the stored
     * favoriteAt and lastUsed stay.
     */
    @JvmField
    val addAdapter: EntityInsertAdapter<UsedPlace> = insertAdapter("IGNORE")

    /**
     * With REPLACE, the old row of that didok is removed and the new values are written, including
     * their NULLs.
     */
    @JvmField
    val setAdapter: EntityInsertAdapter<UsedPlace> = insertAdapter("REPLACE")

    /**
     * Stores the place unless its didok is stored already.
     */
    suspend fun addUsedPlace(place: UsedPlace) {
        performSuspending(database, false, true) { connection -> addAdapter.insert(connection, place) }
    }

    /**
     * Stores the place, replacing the row of its didok.
     */
    suspend fun setUsedPlace(place: UsedPlace) {
        performSuspending(database, false, true) { connection -> setAdapter.insert(connection, place) }
    }

    fun getAll(): Flow<List<UsedPlace>> = createFlow(database, false, arrayOf("UsedPlace")) { connection ->
        connection.prepare("SELECT * FROM UsedPlace").use { readAll(it) }
    }

    /**
     * The 25 places last used after the given time, newest first.
     */
    fun getRecentPlaces(since: Long): Flow<List<UsedPlace>> = createFlow(database, false, arrayOf("UsedPlace")) { connection ->
        connection.prepare("SELECT * FROM UsedPlace WHERE lastUsed > ? ORDER BY lastUsed DESC LIMIT 25").use { statement ->
            statement.bindLong(1, since)
            // Rows with a NULL lastUsed never pass the lastUsed > ? filter. At most 25 rows come
            // back, newest first.
            readAll(statement)
        }
    }

    private fun readAll(statement: SQLiteStatement): List<UsedPlace> {
        val didokIndex = getColumnIndexOrThrow(statement, "didok")
        val stopIndex = getColumnIndexOrThrow(statement, "stop")
        val favoriteAtIndex = getColumnIndexOrThrow(statement, "favoriteAt")
        val lastUsedIndex = getColumnIndexOrThrow(statement, "lastUsed")
        val result = mutableListOf<UsedPlace>()
        while (statement.step()) {
            result.add(
                UsedPlace(
                    statement.getLong(didokIndex).toInt(),
                    parseStop(statement.getText(stopIndex)),
                    if (statement.isNull(favoriteAtIndex)) null else statement.getLong(favoriteAtIndex),
                    if (statement.isNull(lastUsedIndex)) null else statement.getLong(lastUsedIndex)
                )
            )
        }
        return result
    }
}
