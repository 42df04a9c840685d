package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.models.StatusIncident

// Incidents were loaded successfully
data class Success(val incidents: List<StatusIncident>) : UiState()
