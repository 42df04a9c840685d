package ch.mnc.zvv.oneapp.repository

import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.models.Lokalnetz
import app.dao2.DragHandler

class LokalnetzRepository(val lokalnetzDao: DragHandler) {

    suspend fun getDidoks2(Id: String): List<String?>? {
        // A null lookup result makes this cast throw. A null return comes only from didoks itself.
        return (performSuspending(lokalnetzDao.primary, true, false, TimetableActionHandler(29, lokalnetzDao, Id)) as Lokalnetz).didoks
    }
}
