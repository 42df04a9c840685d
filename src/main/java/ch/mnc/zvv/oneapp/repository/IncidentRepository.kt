/*
 * Holds the global traffic incident messages in a state flow for observers and refreshes them from
 * the API at most once every ten minutes. refreshGlobalIncidents checks the time of the last
 * successful refresh, then fetches on the main context and maps the messages. A failure clears the
 * flow to null and leaves the time unchanged, so the next call tries again.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageMapper
import ch.mnc.zvv.oneapp.extensions.getMainContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.time.Duration
import java.time.Instant

class IncidentRepository {
  /**
   * Null means nothing is loaded yet or the last refresh failed; an empty list means the API
   * returned no messages.
   */
  private val incidents: MutableStateFlow<List<TrafficMessage>?> = MutableStateFlow(null)
  /**
   * Set only after a successful fetch and null until then, so the first call always fetches.
   */
  private var lastRefreshed: Instant? = null
  val incidentsFlow: StateFlow<List<TrafficMessage>?> = incidents.asStateFlow()

  suspend fun refreshGlobalIncidents() {
    val now = Instant.now()

    // The responses are cached here.
    // The update interval is once per 10 minutes
    lastRefreshed?.let {
      // toMinutes truncates: after a refresh at 12:00, a call at 12:09:50 gives 9 and returns
      // early, while a call at 12:10:00 gives 10 and fetches.
      if (Duration.between(it, now).toMinutes() < 10) {
        return
      }
    }

    try {
      val result =
              withContext(getMainContext()) {
                return@withContext fetchIncidentMessages()
              }

      incidents.value = result
      lastRefreshed = now
    } catch (e: Exception) {
      Timber.e(e, "Error loading global incident")
      // Drops any earlier list so observers see the failure, and lastRefreshed stays as it was, so
      // the next call retries at once.
      incidents.value = null
    }
  }

  suspend fun fetchIncidentMessages(): List<TrafficMessage> {
    return try {
      val response = Service.api().getGlobalHim()
      // A missing message list becomes an empty list, not null; fetch errors reach the caller.
      response.messages?.map { TrafficMessageMapper.toTrafficMessage(it) } ?: emptyList()
    } catch (e: Exception) {
      throw e
    }
  }

}
