package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.network.ApiClient
import app.util3.AppUtils2

class StatusIncidentRepository {

    private val incidentsState: MutableStateFlow<List<StatusIncident>?> = MutableStateFlow<List<StatusIncident>?>(null)
    val incidents: StateFlow<List<StatusIncident>?> = incidentsState.asStateFlow()
    private var lastRefreshed: Instant? = null

    suspend fun loadUnresolvedIncidents(): List<StatusIncident> {
        return ApiClient.getApi().getUnresolvedIncidents().sortedWith(compareBy { it.state })
    }

    suspend fun refreshIncidents() {
        val now = Instant.now()
        // Reloads at most once every 3 minutes. The first call always loads because lastRefreshed
        // starts null.
        if (lastRefreshed == null || Duration.between(lastRefreshed, now).toMinutes() >= 3) {
            try {
                val refreshed = withContext(mainContext) { loadUnresolvedIncidents() }
                incidentsState.value = refreshed
                // The timestamp is set only after a successful load, so a failed call does not
                // start the 3-minute wait.
                lastRefreshed = now
            } catch (e: Exception) {
                val errorResponse = ApiClient.mapToErrorResult(e)
                if (errorResponse != null) {
                    // The backend has not loaded its incident status yet: wait and try again
                    if (AppUtils2.getErrorType(errorResponse) == "incident-status-no-first-load") {
                        delay(10_000L)
                        // Retries every 10 seconds with no limit for as long as this error keeps
                        // coming back.
                        refreshIncidents()
                        return
                    }
                    // Only swaps the initial null for an empty list, so observers stop waiting
                    // while earlier data stays in place.
                    incidentsState.compareAndSet(null, emptyList<StatusIncident>())
                } else {
                    incidentsState.compareAndSet(null, emptyList<StatusIncident>())
                }
            }
        }
    }
}
