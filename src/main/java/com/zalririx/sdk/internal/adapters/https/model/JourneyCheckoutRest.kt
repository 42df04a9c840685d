/*
 * Holds a journey checkout as a kotlinx.serialization REST model that also implements the domain
 * JourneyCheckout interface, so decoded values serve directly as domain objects.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The reason is contextual, so the Json instance needs a JourneyCheckoutReason serializer
 * registered in its module or encoding fails.
 */
@Serializable
internal data class JourneyCheckoutRest(
    @Contextual override val reason: JourneyCheckoutReason,

    @Serializable(with = InstantSerializer2::class)
    override val timestamp: Instant,

    @Serializable(with = InstantSerializer2::class)
    override val trackerClosedAt: Instant,
) : JourneyCheckout
