package dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.dao.DelegateTask
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The DAO of the Stop table that ZVVRoomDatabase.messageDao() hands out: first is its database,
 * second the entity adapter. Reads go through [StopQueryLambda].
 */
class StopDaoImpl(@JvmField val first: RoomDatabase) {
    @JvmField
    val second = DelegateTask(this, 16)

    /** Every stop, by name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllStops(): List<Stop> = performSuspending(first, true, false, StopQueryLambda(1, this)) as List<Stop>

    /** The stops of the ZVV or the Z-Pass, by name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getZvvOrZpassStops(): List<Stop> = performSuspending(first, true, false, StopQueryLambda(0, this)) as List<Stop>

    /** The stops of the ZVV, by name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getZvvStops(): List<Stop> = performSuspending(first, true, false, StopQueryLambda(2, this)) as List<Stop>

    /** Stores the stops, replacing the rows of their didoks. */
    suspend fun insertAll(stops: List<Stop>) {
        performSuspending(first, false, true) { connection -> second.insertAll(connection, stops) }
    }

    /** Deletes the stops with these didoks. */
    suspend fun deleteByDidoks(didoks: List<Int>) {
        val builder = StringBuilder("DELETE FROM Stop WHERE didok IN (")
        appendPlaceholders(builder, didoks.size)
        val query = builder.append(")").toString()
        performSuspending(first, false, true) { connection ->
            connection.prepare(query).use { statement ->
                didoks.forEachIndexed { i, didok -> statement.bindLong(i + 1, didok.toLong()) }
                statement.step()
            }
        }
    }

    companion object {
        /** The stored name of a CoordLocationType; any other text throws. */
        @JvmStatic
        fun coordLocationTypeFromString(value: String): CoordLocationType = CoordLocationType.valueOf(value)
    }
}
