package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(JourneyPTLegRest.TYPE)
internal data class JourneyPTLegRest(
    override val routeInfo: RouteInfoRest,
    override val stations: List<TimedStationRest>,
) : JourneyLegRest(), JourneyPTLeg {
    companion object {
        /**
         * Must differ from the NonPT leg's TYPE, because the discriminator alone picks which leg
         * class is decoded.
         */
        const val TYPE = "PT"
    }

    // Getter only, so the type is not serialized as a property
    override val type: String
        get() = TYPE
}
