/*
 * Shows a please-wait text with notesFlow set to false, then turns each status message resource
 * from the shared state into text through TimetableMessageCollector. TimetableLoadAlertsCoroutine
 * runs this as a suspend lambda that takes a scope.
 */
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
    // Suspends for as long as statusMessageRes keeps emitting.
    sharedState
        .statusMessageRes
        .collect(
            TimetableMessageCollector(this)
        )
}

/** The coroutine that TimetableViewModel launches for [loadAlerts]. */
class TimetableLoadAlertsCoroutine(
    private val viewModel: TimetableViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loadAlerts()
    }
}
