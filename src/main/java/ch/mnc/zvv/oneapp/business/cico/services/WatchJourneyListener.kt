/*
 * Receives the SDK's updates on a closed tracker's journey: each data change goes to
 * ReceivedJourneyCoroutine, and when the watch ends the service returns to checked out and a
 * reaction is chosen by the status ordinal. Ordinal 2 retries through TrackerRetryCoroutine with
 * this listener's retry count and tracker id. The other ordinals show a snackbar, or for ordinal 0
 * only log after a retry.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.launch
import timber.log.Timber

class WatchJourneyListener(
    val service: CicoTrackingService,
    val retryCount: Int,
    val trackerId: TrackerId,
) : HistoricalDataProvider.WatchJourneyV3Listener {
    override fun onJourneyDataChanged(journey: JourneyV3) {
        // Each change launches its own coroutine in appScope, so this callback returns at once.
        appScope.launch { ReceivedJourneyCoroutine(service, journey).run() }
    }

    override fun onDone(reason: HistoricalDataProvider.Status) {
        // Set before the branch, so every outcome, a retry included, passes through checked out,
        // or NOT_CONFIGURED while unconfigured.
        service.setState(CheckoutState.CHECKED_OUT)

        // branches follow the declaration order of HistoricalDataProvider.Status
        when (reason.ordinal) {
            2 -> {
                service.logger.logQuietly("Zalririx is slow, let's retry watchForJourney trackerId ${trackerId.value()}")
                appScope.launch {
                    TrackerRetryCoroutine(retryCount, service, trackerId).run()
                }
            }

            5,
            3 -> {
                Timber.w("got $reason, maybe we should tell a better story than just 'unknown', who knows")
                AppHelpers.showSnackbarRes(R.string.cico_journey_status_unknown)
            }

            4 -> {
                AppHelpers.showSnackbarRes(R.string.cico_journey_status_timeout)
            }

            1 -> {
                AppHelpers.showSnackbarRes(R.string.cico_journey_status_journey_will_not_exist)
            }

            // Nothing is shown; a log line records the success only when it follows a retry, that
            // is when retryCount is above 0.
            0 -> {
                if (retryCount > 0) {
                    service.logger.logQuietly("Retry ($retryCount) works for trackerId ${trackerId.value()}")
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
