package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Ticket
import di.AppComposables.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.network.ApiClient
import java.util.Calendar
import java.util.Date

class WebTicketRepository {
  private val session: Lazy<SwissPassSession> = lazyInject(SwissPassSession::class.java)

  // this mutex is used to protect refreshTickets from running multiple times
  private val semaphore = Mutex()

  private var lastRefreshMillis: Long = 0
  private val tickets = MutableStateFlow<List<Ticket>>(emptyList())

  // get all tickets
  suspend fun getTickets(): List<Ticket> {
    // make sure we have the latest tickets available

    refreshTickets()
    return tickets.value

  }

  // forget the loaded tickets' age, so the next getTickets fetches them again
  fun clear() {
    lastRefreshMillis = 0
  }

  // refresh tickets value
  suspend fun refreshTickets() {
    // Concurrent callers wait here, so a later one sees the new timestamp and skips the fetch.
    semaphore.withLock {
      // determine if our data is still fresh
      if (currentCalendar().apply {
            // lastRefreshMillis starts at 0, so the first call always fetches. After that, data
            // counts as fresh for 3 minutes (refreshed 10:00, refetched after 10:03).
            time = Date(lastRefreshMillis)
            add(Calendar.MINUTE, 3)
          }.before(currentCalendar())) {

        // either the tickets need to be refreshed (or none have been loaded yet)
        try {
          val smApi = this@WebTicketRepository.session.value
          if (smApi.mobileClient.value.isSwissPassMobileAvailable()) {
            withContext(getMainContext()) {

              // request tickets with SwissPass authentication info
              val token = this@WebTicketRepository.session.value.awaitReady()
              // Without a token the timestamp stays unchanged, so the next call tries again.
              if (token == null) {
                // no token available
                return@withContext
              }
              val response = ApiClient.getApi().getUserTickets(token, "sbb", "WEBSHOP", null)
              lastRefreshMillis = currentCalendar().timeInMillis
              // Third-party tickets come first in the combined list.
              tickets.value =
                  (response.thirdPartyTickets + response.tickets)
            }
          }
        } catch (e: Exception) {
          // keep the previously loaded tickets
        }
      }
    }
  }
}
