package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import ch.mnc.zvv.oneapp.models.StatusIncident

/** The status banner's name for the state that holds the loaded incidents. */
typealias StatusIncidentsLoaded = Success

/** The status banner's name for the state before any incidents are loaded. */
val StatusIncidentsLoading: UiState
    get() = EmptyState.Empty

/** Opens the list of the service incidents (home's dispatch kind 27); the list screen loads them again from the repository. */
fun showStatusIncidents(context: Context, incidents: List<StatusIncident>) {
    androidx.compose.runtime.h2_2(27, context, StatusIncidentsLoaded(incidents))()
}

/** The incidents' view model under the name the resume observer (TicketResumeObserver) gives it. */
typealias IncidentsViewModel = MainViewModel
