package ch.mnc.zvv.oneapp.business.cico

import checkin.NotReadyStatus
import checkin.TrackingIdleStatus
import checkin.TrackingStatus
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether a tracking status is caused by missing or inaccurate location services, or is idle.
 */
class JourneyNotReadyFilter(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a TrackingStatus, including null, makes this cast throw.
        val status = value as TrackingStatus
        // Not-ready statuses with any other reason emit false. So does every status that is
        // neither not-ready nor idle.
        val show = if (status is NotReadyStatus) {
            listOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE, JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                .contains(status.reason)
        } else {
            status is TrackingIdleStatus
        }
        delegate.emit(show)
    }
}
