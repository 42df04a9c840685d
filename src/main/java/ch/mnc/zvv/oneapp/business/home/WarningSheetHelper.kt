package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import ch.mnc.zvv.oneapp.repository.IncidentRepository

/**
 * Loads the global warnings that the home screen's warning sheet shows.
 */
object WarningSheetHelper {
    /** Refreshes the global incidents; the repository keeps them in its incidents flow. */
    suspend fun getWarnings(context: Context, repository: IncidentRepository) {
        repository.refreshGlobalIncidents()
    }
}
