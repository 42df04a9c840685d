package ch.mnc.zvv.oneapp.repository

import androidx.room.util.performSuspending
import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import dao.MulticardDao

class MulticardRepository(val multicardDao: MulticardDao) {
  /**
   * Only multicards whose hideable flag is false are returned.
   */
  suspend fun getVisibleMulticards(): List<Multicard> =
      multicardDao.getMulticards().filter { !it.hideable }

  suspend fun storeMulticard(multicard: Multicard) =
      multicardDao.storeMulticard(multicard)

  /** The stored multicard of this transaction access token; throws when none is stored. */
  suspend fun getMulticardByMfk(transactionAccessToken: String): Multicard =
      multicardDao.getMulticards().first { it.transactionAccessToken == transactionAccessToken }

  /** Writes the changed multicard over the stored one. */
  suspend fun updateMulticard(multicard: Multicard) =
      multicardDao.storeMulticard(multicard)

  suspend fun deleteAll() {
      performSuspending(multicardDao.database, false, true) { connection ->
          connection.prepare("DELETE FROM Multicard").use { it.step() }
      }
  }

  /** Deletes the stored multicard of this transaction access token. */
  suspend fun deleteMulticard(transactionAccessToken: String) {
      performSuspending(multicardDao.database, false, true) { connection ->
          connection.prepare("DELETE FROM Multicard WHERE transactionAccessToken = ?").use {
              it.bindText(1, transactionAccessToken)
              it.step()
          }
      }
  }

  /** Books the next tickets of a multicard for the given persons; nulls are left out of the form. */
  suspend fun getTicketsFromNovaMulticard(
      accessToken: String,
      secretId: String,
      limitTickets: Int,
      persons: Map<String, Any?>,
      stopDidok: Int?,
      zones: String?,
      productType: String?,
      registeredPhoneNumber: String?,
  ): List<Ticket?>? = ApiClient.getApi().getTicketsFromNovaMulticard(
      accessToken, secretId, limitTickets, persons.filterValues { it != null }.mapValues { it.value!! },
      stopDidok, zones.orEmpty(), productType, registeredPhoneNumber,
  )
}
