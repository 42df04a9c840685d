package app.dao2

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ch.mnc.zvv.oneapp.models.HafasFavorite

/**
 * The places by name with how often each was used. ZVVRoomDatabase_Impl sets database and its
 * entity adapter in context before it hands the DAO out.
 */
class HafasFavoriteDao {
    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var context: Any? = null

    private val insertAdapter = object : EntityInsertAdapter<HafasFavorite>() {
        override fun createQuery(): String = "INSERT OR IGNORE INTO `HafasFavorite` (`hafasId`,`name`,`latitude`,`longitude`,`didok`,`countUsage`,`transportMeans`,`type`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: HafasFavorite) {
            statement.bindText(1, entity.hafasId)
            statement.bindText(2, entity.name)
            statement.bindDouble(3, entity.latitude)
            statement.bindDouble(4, entity.longitude)
            statement.bindLong(5, entity.didok.toLong())
            statement.bindLong(6, entity.countUsage.toLong())
            entity.transportMeans?.let { statement.bindText(7, it.name) } ?: statement.bindNull(7)
            entity.type?.let { statement.bindText(8, it.name) } ?: statement.bindNull(8)
        }
    }

    /**
     * Stores the favourite unless one with the same name is stored already.
     */
    suspend fun addHafasFavoriteUnique(favorite: HafasFavorite) {
        performSuspending(database!!, false, true) { connection -> insertAdapter.insert(connection, favorite) }
    }

    /**
     * Counts one more use of the favourites with this hafasId.
     */
    suspend fun updateHafasFavorite(hafasId: String) {
        performSuspending(database!!, false, true) { connection ->
            connection.prepare("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = ?").use { statement ->
                statement.bindText(1, hafasId)
                statement.step()
            }
        }
    }
}
