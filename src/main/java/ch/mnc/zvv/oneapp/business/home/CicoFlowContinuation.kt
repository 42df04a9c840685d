package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoJourneyRepository
import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import ch.mnc.zvv.oneapp.models.CicoJourney
import di.lazyInject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Run when a check-out notification opens home: loads the journey of leistungId. An ended journey
 * shows the checked-out snackbar; a journey whose check-out is missing opens its detail.
 */
class CicoFlowContinuation(
    private val activity: HomeActivity,
    private val leistungId: String,
    private val ended: Boolean,
) {
    private val journeys by lazyInject<CicoJourneyRepository>()

    suspend fun run() {
        activity.showProgress()
        try {
            val journey = journeys.loadJourney(leistungId) as CicoJourney
            if (ended) {
                EventBus.getDefault().post(ReceivedJourneyEvent(journey = journey))
            } else {
                CicoJourneyDetailActivity.start(activity, journey)
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            activity.dismissProgress()
        }
    }
}
