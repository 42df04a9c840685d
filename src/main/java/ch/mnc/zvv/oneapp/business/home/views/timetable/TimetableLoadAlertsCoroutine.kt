package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.integration.R
import support.requireAppContext

internal suspend fun TimetableViewModel.loadAlerts() {
    notesFlow.emit(false)
    stopsFlow.emit(
        requireAppContext().getString(
            R.string.alert_please_wait_message
        )
    )
    // Suspends until statusMessageRes completes; each non-null id replaces the please-wait text.
    sharedState
        .statusMessageRes
        .collect(
            TimetableMessageCollector(this)
        )
}
