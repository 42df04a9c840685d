/*
 * Maps a journey-tracking not-ready reason to the string resource shown for it, as a
 * CheckInStatus.
 */
package checkin

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason

/**
 * Passes null to the base and overrides messageRes instead, so the resource is looked up from
 * reason on every read.
 */
class NotReadyStatus(
    val reason: NotReadyReason
) :
    CheckInStatus(null) {
    /**
     * Any reason without a branch here makes the getter throw NoWhenBranchMatchedException instead
     * of returning null.
     */
    override val messageRes: Int?
        get() =
            when (reason) {
                NotReadyReason.SERVER_FAILURE -> R.string.cico_not_ready_reason_server_failure
                NotReadyReason.CONNECTIVITY -> R.string.cico_not_ready_reason_connectivity
                NotReadyReason.LOADING_STATIONS -> R.string.cico_not_ready_reason_loading_stations
                NotReadyReason.NO_NEARBY_STATION -> R.string.cico_not_ready_reason_no_nearby_station
                // Station lookup being disabled and the location service being unavailable share
                // one message.
                NotReadyReason.STATION_LOOKUP_DISABLED, NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> R.string.cico_not_ready_reason_location_service_not_available
                NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.cico_not_ready_reason_insufficient_location_accuracy
                NotReadyReason.UNABLE_TO_DISPLAY_TICKET -> R.string.cico_not_ready_reason_unable_to_display_ticket
                NotReadyReason.EXPIRED_CLIENT -> R.string.cico_not_ready_reason_expired_client
                NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY -> R.string.cico_not_ready_reason_location_services_wrong_accuracy
                NotReadyReason.AIRPLANE_MODE_ENABLED -> R.string.cico_not_ready_reason_airplane_mode_enabled
                NotReadyReason.TRACKING_ELSEWHERE -> R.string.cico_not_ready_reason_tracking_elsewhere
                else -> throw NoWhenBranchMatchedException()
            }

    /**
     * Gives the class name, a dash and the reason, e.g. "NotReadyStatus - CONNECTIVITY" if the
     * enum keeps its default toString.
     */
    override fun toString() = NotReadyStatus::class.simpleName + " - " + reason
}
