/*
 * Flow collector adapter that maps each check-in status to true only for a NotReadyStatus with
 * reason TRACKING_ELSEWHERE, otherwise false, and emits it downstream.
 */
package ch.mnc.zvv.oneapp.business.cico

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.flow.FlowCollector
import checkin.CheckInStatus as CheckinStatus
import checkin.NotReadyStatus

class TrackingElsewhereMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<CheckinStatus> {

    override suspend fun emit(status: CheckinStatus) {
        val trackingElsewhere = (status as? NotReadyStatus)?.reason == JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
        downstream.emit(trackingElsewhere)
    }
}
