package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Hands the chosen stop to sharedState without storing it here.
 */
internal suspend fun TimetableViewModel.loadStop(stop: Stop) =
    sharedState.onStopChosen(stop)

/** The stop load as the departure board's handler starts it. */
class TimetableStopLoadCoroutine(private val viewModel: TimetableViewModel, private val stop: Stop) {
    suspend fun run() = viewModel.loadStop(stop)
}
