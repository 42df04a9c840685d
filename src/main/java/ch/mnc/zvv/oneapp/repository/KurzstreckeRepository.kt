package ch.mnc.zvv.oneapp.repository

import dao.KurzstreckeDao

class KurzstreckeRepository(val kurzstreckeDao: KurzstreckeDao) {
	
	/**
	 * Returns the stored didokTos for the given didok id, or an empty list if there are none.
	 */
	suspend fun loadDidokTos(didokTo: Int): List<Int> {
		// A missing row and a null didokTos both give an empty list.
		return kurzstreckeDao.getAll(didokTo)?.didokTos ?: emptyList()
	}
}
