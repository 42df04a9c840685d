/*
 * Runs the journey-detail step on the UI context. If anything fails, it resolves the error and
 * sets an error message on the UI context. isRunning is cleared either way.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.extensions.uiContext
import kotlinx.coroutines.withContext

internal suspend fun JourneyDetailViewModel.loadJourneyDetails(
    journeyDetailResponse: JourneyDetailResponse,
    app: Application
) {
    try {
        try {
            withContext(uiContext()) {
                JourneyStepContinuation(this@loadJourneyDetails, journeyDetailResponse, app).run()
            }
        } catch (exc: Exception) {
            // The error is only resolved, not reported further
            Service.getError(exc).toString()
            withContext(uiContext()) {
                ErrorMessageSetter(this@loadJourneyDetails).run()
            }
        }
    } finally {
        // The finally block also runs on cancellation, or when the error path itself throws.
        isRunning.set(false)
    }
}
