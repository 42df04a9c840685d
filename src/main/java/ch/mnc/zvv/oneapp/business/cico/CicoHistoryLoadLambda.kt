/*
 * Loads the full journey behind a history entry and opens its detail screen, removing the progress
 * indicator either way.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.CicoHistory
import ch.mnc.zvv.oneapp.models.CicoJourney

class CicoHistoryLoadLambda(
    private val activity: CicoHistoryActivity,
    private val history: CicoHistory
) {
    suspend operator fun invoke() {
        try {
            // A failed load or a result that is not a CicoJourney throws, and both land in the
            // catch below.
            val cicoJourney = activity.viewModel.paymentService.value.loadJourney(history.journeyId) as CicoJourney

            activity.dismissProgress()

            CicoJourneyDetailActivity.start(activity, cicoJourney)
        } catch (e: Exception) {
            activity.runOnUiThread {
                activity.dismissProgress()
                // A failure with no message closes the progress indicator silently.
                e.message?.let {
                    AppHelpers.showSnackbar(it)
                }
            }
        }
    }
}
