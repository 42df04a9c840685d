package ch.mnc.zvv.oneapp.repository

import androidx.room.util.performSuspending
import app.dao.DelegateTask
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import dao.KurzstreckeDao

class KurzstreckeRepository(val kurzstreckeDao: KurzstreckeDao) {
	
	/**
	 * Returns the stored didokTos for the given didok id, or an empty list if there are none.
	 */
	suspend fun loadDidokTos(didokTo: Int): List<Int> {
		// A missing row and a null didokTos both give an empty list.
		return kurzstreckeDao.getAll(didokTo)?.didokTos ?: emptyList()
	}

	suspend fun deleteAll() {
		performSuspending(kurzstreckeDao.database, false, true) { connection -> connection.prepare("DELETE FROM Kurzstrecke").use { it.step() } }
	}

	suspend fun insertAll(kurzstrecken: List<Kurzstrecke>) {
		performSuspending(kurzstreckeDao.database, false, true) { connection -> DelegateTask(kurzstreckeDao, 0).insertAll(connection, kurzstrecken) }
	}
}
