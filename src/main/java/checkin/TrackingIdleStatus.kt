/*
 * Maps a tracking-idle reason to its string resource for display as a CheckInStatus.
 */
package checkin

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason

class TrackingIdleStatus(
    val reason: TrackingIdleReason
) :
    CheckInStatus(null) {
    /**
     * Computed from reason on each read, since null is passed to the base; only the three location
     * reasons have messages, and any other reason throws NoWhenBranchMatchedException.
     */
    override val messageRes: Int?
        get() =
            when (reason) {
                TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE -> R.string.cico_tracking_idle_reason_location_service_not_available
                TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.cico_tracking_idle_reason_location_services_insufficient_accuracy_permission
                TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY -> R.string.cico_tracking_idle_reason_location_services_wrong_accuracy
                else -> throw NoWhenBranchMatchedException()
            }

    override fun toString() = TrackingIdleStatus::class.simpleName + " - " + reason
}
