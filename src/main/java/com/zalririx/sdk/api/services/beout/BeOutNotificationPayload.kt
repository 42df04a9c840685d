package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * What the server tells about the be-out of a tracker, by push or when polled.
 */
interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: Instant
    val countdownDuration: Duration
    val trackerId: TrackerId
    val userId: String

    companion object {
        /**
         * Reads a payload from the data of a remote notification: status, updatedAt and
         * countdownDuration (milliseconds), trackerId and userId. Null when they are not all there.
         */
        fun from(data: Map<String, String>): BeOutNotificationPayload? {
            val status = BeOutInOutStatus.entries.firstOrNull { it.name == data["status"] } ?: return null
            val updatedAt = data["updatedAt"]?.toLongOrNull() ?: return null
            val countdown = data["countdownDuration"]?.toLongOrNull() ?: return null
            val trackerId = data["trackerId"] ?: return null
            val userId = data["userId"] ?: return null
            return Payload(status, Instant.ofEpochMilli(updatedAt), Duration.ofMillis(countdown), TrackerId.create(trackerId), userId)
        }
    }
}

private data class Payload(
    override val status: BeOutInOutStatus,
    override val updatedAt: Instant,
    override val countdownDuration: Duration,
    override val trackerId: TrackerId,
    override val userId: String,
) : BeOutNotificationPayload
