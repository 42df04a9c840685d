package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.models.StatusIncident

/** The status banner's name for the state that holds the loaded incidents. */
typealias StatusIncidentsLoaded = Success

/** The status banner's name for the state before any incidents are loaded. */
val StatusIncidentsLoading: UiState
    get() = EmptyState.Empty

/** Opens the list of the service incidents; the list screen loads them again from the repository. */
fun showStatusIncidents(context: Context, incidents: List<StatusIncident>) {
    context.startActivity(Intent(context, IncidentsStatusListActivity::class.java))
}
