/*
 * Fetches the settled journey ids for the current subject, appends them to the activity's
 * selectedJourneyIds and then calls loadJourneys. With no subject, it logs an error and returns
 * without fetching anything.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.network.ApiClient
import timber.log.Timber

internal suspend fun loadSettledJourneysCoroutine(activity: CicoHistoryActivity) {

    val subject = activity.viewModel.cicoService.value.cicoState.cicoSubject
    if (subject == null) {
        Timber.e("Zalririx subject should not be null when showing CicoHistoryActivity, check subject before showing the activity!")
        return
    }

    activity.selectedJourneyIds.addAll(ApiClient.getApi().getSettledJourneys(subject))
    // Runs after addAll, so loadJourneys sees the newly fetched ids.
    activity.loadJourneys()

    if (subject == null) {
        Timber.e("Zalririx subject should not be null when showing CicoHistoryActivity, check subject before showing the activity!")
    }
}
