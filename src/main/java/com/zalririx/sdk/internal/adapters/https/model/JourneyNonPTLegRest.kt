/*
 * Models a NonPT journey leg as a serializable subtype of JourneyLegRest that also implements the
 * domain JourneyNonPTLeg interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, this serial name is the discriminator value written and
 * matched, so JSON tagged "NonPT" decodes into this class.
 */
@Serializable
@SerialName(JourneyNonPTLegRest.TYPE)
internal data class JourneyNonPTLegRest(
    @Serializable(with = InstantSerializer2::class)
    override val startTime: Instant,

    @Serializable(with = InstantSerializer2::class)
    override val endTime: Instant,

    override val transportType: NonPTTransportType,
) : JourneyLegRest(),
    JourneyNonPTLeg {
    /**
     * TYPE feeds both the serial name and the type getter, keeping the wire tag and the domain
     * type equal.
     */
    companion object {
        const val TYPE = "NonPT"
    }

    // Getter only, so the type is not serialized as a property
    override val type: String
        get() = TYPE
}
