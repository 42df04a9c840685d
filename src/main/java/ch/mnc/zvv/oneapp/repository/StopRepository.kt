/*
 * Reads stops by didok through performSuspending on the DAO's database, in read-only mode without
 * a transaction, and passes listing, inserting and deleting straight to the DAO.
 */
package ch.mnc.zvv.oneapp.repository

import androidx.compose.runtime.snapshots.t
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import dao.StopDaoImpl
import ch.mnc.zvv.oneapp.models.Stop
import queries.StopsByDidokQuery

class StopRepository(val stopDao: StopDaoImpl) {
    suspend fun getStop(didok: Int) = performSuspending(stopDao.first as RoomDatabase, true, false, t(stopDao, didok, 7))
    /**
     * Builds one placeholder per didok, so three didoks give "IN (?,?,?)", and the query runs with
     * the didoks bound in list order. Results are sorted by name, ignoring case.
     */
    suspend fun getStopsByDidoks(didoks: List<Int>): List<Stop> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM Stop WHERE didok IN (")
        // one placeholder per didok
        appendPlaceholders(builder, didoks.size)
        val query = builder.append(") ORDER BY name COLLATE NOCASE ASC").toString()
        return performSuspending(stopDao.first as RoomDatabase, true, false, StopsByDidokQuery(stopDao, query, didoks, 19))
    }

    suspend fun getAllStops(): List<Stop> = stopDao.getAllStops()

    suspend fun insertAll(stops: List<Stop>) = stopDao.insertAll(stops)

    suspend fun deleteByDidoks(didoks: List<Int>) = stopDao.deleteByDidoks(didoks)
}
