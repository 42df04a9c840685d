package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Multicard
import dao.MulticardDao

class MulticardRepository(val multicardDao: MulticardDao) {
  /**
   * Only multicards whose hideable flag is false are returned.
   */
  suspend fun getVisibleMulticards(): List<Multicard> =
      multicardDao.getMulticards().filter { !it.hideable }

  suspend fun storeMulticard(multicard: Multicard) =
      multicardDao.storeMulticard(multicard)
}
