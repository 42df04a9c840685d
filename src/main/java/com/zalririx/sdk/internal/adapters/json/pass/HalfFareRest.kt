/*
 * Holds a half-fare travelcard as read from or written to JSON by kotlinx.serialization, and
 * exposes it through SwissPassTravelcard.HalfFare; some JSON keys differ from the property names,
 * for example validTo fills validUntil.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this type is decoded polymorphically, halfFare is its class discriminator value; because
 * tariffId is contextual, the serializers module must register a TariffId serializer.
 */
@SerialName("halfFare")
@Serializable
internal data class HalfFareRest(
    @SerialName("id")
    override val id: String,
    @Contextual
    @SerialName("tariffId")
    override val tariffId: TariffId,
    @SerialName("classLevel")
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @Serializable(with = InstantSerializer2::class)
    @SerialName("validFrom")
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer2::class)
    @SerialName("validTo")
    override val validUntil: Instant,
) : SwissPassTravelcard.HalfFare
