/*
 * Defines a kotlinx-serializable form of the in/out notification payload. Its Instant, Duration
 * and TrackerId fields are encoded through dedicated serializers, while status and userId use
 * default encoding. The implementing class adds no members of its own beyond this nested type.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.DurationSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.TrackerIdSerializer
import kotlinx.serialization.Serializable

internal class BeOutHttpAdapterImpl : BeOutHttpAdapter {

    /**
     * Each property overrides BeOutNotificationPayload, so a decoded instance can be passed
     * anywhere that payload interface is expected.
     */
    @Serializable
    internal data class BeOutStatusRest(
        override val status: BeOutInOutStatus,
        @Serializable(with = InstantSerializer::class) override val updatedAt: Instant,
        @Serializable(with = DurationSerializer::class) override val countdownDuration: Duration,
        @Serializable(with = TrackerIdSerializer::class) override val trackerId: TrackerId,
        override val userId: String,
    ) : BeOutNotificationPayload

}
