/*
 * Serializable REST model for JourneyCheckin that holds a single timestamp, whose JSON form is
 * handled by InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyCheckinRest(
    @Serializable(with = InstantSerializer2::class)
    override val timestamp: Instant,
) : JourneyCheckin
