package ch.mnc.zvv.oneapp.repository

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.models.Lokalnetz
import app.dao2.DragHandler

class LokalnetzRepository(val lokalnetzDao: DragHandler) {

    suspend fun getDidoks2(Id: String): List<Int>? {
        // A null lookup result makes this cast throw. A null return comes only from didoks itself.
        return (performSuspending(lokalnetzDao.first as RoomDatabase, true, false, TimetableActionHandler(29, lokalnetzDao, Id)) as Lokalnetz).didoks
    }
}
