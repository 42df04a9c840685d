/*
 * Decodes a JSON tariff object into the SDK's SwissPassTravelcard.Tariff. The JSON keys
 * displayValidFrom, displayValidTo and validTo are mapped onto differently named properties. Both
 * validity instants are parsed with InstantSerializer2, and TariffId is contextual, so its
 * serializer must be registered in the Json module.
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
 * The serial name "tariff" is the value that selects this class when it is decoded
 * polymorphically.
 */
@SerialName("tariff")
@Serializable
internal data class TariffRest(
    @SerialName("id")
    override val id: String,
    @SerialName("tariffId")
    override val tariffId: @Contextual TariffId,
    @SerialName("classLevel")
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @SerialName("validFrom")
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant,
    @SerialName("validTo")
    @Serializable(with = InstantSerializer2::class)
    override val validUntil: Instant
) : SwissPassTravelcard.Tariff
