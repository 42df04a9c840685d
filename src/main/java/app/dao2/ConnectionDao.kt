/*
 * Stores searched connections in the Connection table and reads them back. delegate writes a whole
 * row, replacing a conflicting one, and writer deletes by key. insert and delete hand the
 * connection to ConnectionTask inside a writing transaction. The two LiveData lists re-query
 * whenever the Connection table changes, and findByIds reads one row by its origin and destination
 * ids.
 */
package app.dao2

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.converters.parseStop
import app.converters.serializeStop
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.Connection

/**
 * The searched connections: the recent ones and the favourites, one row a key.
 */
@Suppress("UNCHECKED_CAST")
class ConnectionDao(@JvmField val db: ZVVRoomDatabase_Impl) {

    @JvmField
    val delegate = object : EntityInsertAdapter<Connection>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Connection` (`key`,`idOrigin`,`origin`,`idDestination`,`destination`,`favoriteAt`,`lastUsed`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Connection) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.idOrigin)
            // Origin and destination stops are stored as serialized text, which findByIds reads
            // back with parseStop.
            statement.bindText(3, serializeStop(entity.origin))
            statement.bindText(4, entity.idDestination)
            statement.bindText(5, serializeStop(entity.destination))
            // A null favoriteAt binds SQL NULL, and findByIds turns that NULL back into null.
            entity.favoriteAt?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
            statement.bindLong(7, entity.lastUsed)
        }
    }

    @JvmField
    val writer = object : EntityDeleteOrUpdateAdapter<Connection>() {
        override fun createQuery(): String = "DELETE FROM `Connection` WHERE `key` = ?"

        // Only the key is bound, so the row is removed whatever the other fields hold.
        override fun bind(statement: SQLiteStatement, entity: Connection) {
            statement.bindText(1, entity.key)
        }
    }

    /** The 25 last used connections that are no favourites: the search history lists these. */
    val allConnections: LiveData<List<Connection>> =
        db.invalidationTracker.createLiveData(arrayOf("Connection"), false, ConnectionLoader(this, 0) as (SQLiteConnection) -> List<Connection>)

    /** The favourites, last used first. */
    val allRecentConnections: LiveData<List<Connection>> =
        db.invalidationTracker.createLiveData(arrayOf("Connection"), false, ConnectionLoader(this, 1) as (SQLiteConnection) -> List<Connection>)

    suspend fun insert(connection: Connection) {
        // The arguments are read-only false and in-transaction true, so the write runs in a
        // transaction.
        performSuspending(db, false, true, ConnectionTask(this, connection, 0))
    }

    suspend fun delete(connection: Connection) {
        performSuspending(db, false, true, ConnectionTask(this, connection, 1))
    }

    /**
     * The stored connection between the two places, or null.
     */
    suspend fun findByIds(idOrigin: String, idDestination: String): Connection? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM Connection WHERE idOrigin = ? AND idDestination = ?").use { statement ->
            statement.bindText(1, idOrigin)
            statement.bindText(2, idDestination)
            // Only the first matching row is read; if several rows share both ids, SQLite decides
            // which one is returned.
            if (statement.step()) {
                // SELECT * leaves the column order open, so each index is looked up by name, and a
                // missing column throws.
                val favoriteAtIndex = getColumnIndexOrThrow(statement, "favoriteAt")
                Connection(
                    statement.getText(getColumnIndexOrThrow(statement, "key")),
                    statement.getText(getColumnIndexOrThrow(statement, "idOrigin")),
                    parseStop(statement.getText(getColumnIndexOrThrow(statement, "origin"))),
                    statement.getText(getColumnIndexOrThrow(statement, "idDestination")),
                    parseStop(statement.getText(getColumnIndexOrThrow(statement, "destination"))),
                    if (statement.isNull(favoriteAtIndex)) null else statement.getLong(favoriteAtIndex),
                    statement.getLong(getColumnIndexOrThrow(statement, "lastUsed"))
                )
            } else {
                // No matching row gives null; use closes the statement either way.
                null
            }
        }
    }
}
