/*
 * Reads, replaces and clears Lokalnetz rows through the DAO, casting its first field to
 * RoomDatabase for every call. Lookups run read-only without a transaction, while deletes and
 * inserts run inside one.
 */
package ch.mnc.zvv.oneapp.repository

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.models.Lokalnetz
import app.dao2.DragHandler
import app.dao2.RoomTransactionTask
import androidx.compose.runtime.snapshots.t

class LokalnetzRepository(val lokalnetzDao: DragHandler) {

    suspend fun getDidoks2(Id: String): List<Int>? {
        // The loader's result is cast to a non-null Lokalnetz, so a null result throws instead of
        // returning null; the nullable return only passes on a null didoks list.
        return (performSuspending(lokalnetzDao.first as RoomDatabase, true, false, TimetableActionHandler(29, lokalnetzDao, Id)) as Lokalnetz).didoks
    }

    /** The local networks whose didoks hold this didok. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getLokalnetz(didok: Int): List<Lokalnetz> =
        performSuspending(lokalnetzDao.first as RoomDatabase, true, false, t(lokalnetzDao, didok, 6)) as List<Lokalnetz>

    suspend fun deleteAll() {
        performSuspending(lokalnetzDao.first as RoomDatabase, false, true) { connection -> connection.prepare("DELETE FROM Lokalnetz").use { it.step() } }
    }

    suspend fun insertAll(lokalnetze: List<Lokalnetz>) {
        performSuspending(lokalnetzDao.first as RoomDatabase, false, true, RoomTransactionTask(7, lokalnetzDao, lokalnetze))
    }
}
