package ch.mnc.zvv.oneapp.business.home.views.main

// Incidents were loaded successfully
data class Success(val incidents: List<ValidationResult>) : UiState()
