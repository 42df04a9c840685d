/*
 * Loads the data for the history screen. It first appends the subject's settled journeys to the
 * activity's list. It then resolves each journey id in turn through a repository callback and
 * stores the results as a single day of history. Any failure other than cancellation shows an
 * error message on the UI thread. In every other case the empty flag is set and the loading dialog
 * is dismissed at the end.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.cico.services.JourneyCallback
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.ApiClient
import app.ui.support.UiHelpers
import timber.log.Timber
import utils.DialogUtils
import utils.ListUtils

class LoadJourneysContinuation(
    private val activity: CicoHistoryActivity,
    private val journeyIds: List<String>,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        var journeys: List<JourneyV3> = emptyList()
        try {
            val subject = activity.viewModel.cicoServiceLazy.value.cicoState.cicoSubject
            // Without a subject, the settled list is skipped and loading goes on with the journey
            // ids.
            if (subject != null) {
                activity.settledJourneys.addAll(ApiClient.api.getSettledJourneys(subject))
            } else {
                Timber.a("Zalririx subject should not be null when showing CicoHistoryActivity, check subject before showing the activity!")
            }
            val fetchedJourneys = ArrayList<JourneyV3>()
            for (journeyId in journeyIds) {
                val journeyRepository = activity.viewModel.journeyRepositoryLazy.value
                // the repository reports the journey through a callback; null means it was not found
                val journey = suspendCancellableCoroutine<JourneyV3?> { continuation ->
                    journeyRepository.cicoRepositoryLazy.value.checkIn2(journeyId, JourneyCallback(continuation, journeyId))
                }
                // Ids that resolve to null are dropped, so three ids with one missing give two
                // journeys.
                if (journey != null) {
                    fetchedJourneys.add(journey)
                }
            }
            journeys = fetchedJourneys
            val historyState = activity.historyStateLazy.value
            historyState.history = ListUtils.listOf(CicoHistoryPerDay(journeys))
            historyState.isLoading = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d("Error while trying to get the journey from Zalririx SDK: $e")
            val message = UiHelpers.requireAppContext().getString(R.string.cico_travels_history_journey_error)
            activity.runOnUiThread { activity.showError(message) }
        }
        // After a failure, journeys is still the empty list, so the empty state is shown.
        val isEmptyState: ObservableBoolean = activity.viewModel.isEmptyState
        isEmptyState.set(journeys.isNullOrEmpty())
        DialogUtils.dismiss(activity.loadingDialog)
    }
}
