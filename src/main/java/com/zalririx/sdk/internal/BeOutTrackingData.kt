package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import java.util.Optional

/**
 * The be-out data of the user's active tracker, as BeOutServiceImpl loads it at start: a be-out
 * that is still going on, one whose countdown is over, or none known.
 */
internal sealed class TrackingData {
    data class Ongoing(
        val updated: Instant,
        val privateMessage: BeOutStatusMessage,
    ) : TrackingData() {
        val detectedRefueling: BeOutStatusMessage get() = privateMessage
    }

    object Completed : TrackingData()

    object Unknown : TrackingData()
}

/**
 * A be-out status with the time its 'out' was detected (absent while the status is 'in') and the
 * id of its tracker.
 */
internal class BeOutStatusMessage(payload: BeOutNotificationPayload) : BeOutNotificationPayload by payload {
    val era2DetectedAt: Optional<Instant> =
        if (payload.status == BeOutInOutStatus.out) Optional.of(payload.updatedAt) else Optional.empty()

    val trackingId: String get() = trackerId.value()
}

/**
 * The state machine takes an ongoing be-out's status as it takes a notified one.
 */
internal typealias StateEventRefuelOngoing = NewStatus

/**
 * Loads the be-out status of the active tracker. No status, or a failed call, gives Unknown; an
 * 'out' whose countdown has run out gives Completed.
 */
internal suspend fun AuthorizedApi.getCurrentTrackingData(): TrackingData {
    val response = api.fetchActiveBeOutStatus()
    val status = response.body()
    return when {
        !response.isSuccessful || status == null -> TrackingData.Unknown
        status.status == BeOutInOutStatus.out && Instant.now() >= status.updatedAt + status.countdownDuration -> TrackingData.Completed
        else -> TrackingData.Ongoing(status.updatedAt, BeOutStatusMessage(status))
    }
}
