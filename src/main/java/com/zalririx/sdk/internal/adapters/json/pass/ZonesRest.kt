/*
 * Maps a JSON zones travelcard object onto the SwissPassTravelcard.Zones interface, so decoded
 * data can be used wherever that interface is expected. Timestamps are read through
 * InstantSerializer2, and the tariff id through a contextual serializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic JSON the class name "zones" serves as the type tag. Keys such as validTo and
 * zoneIds map to differently named properties. Decoding fails unless the serializers module
 * registers a TariffId serializer.
 */
@Serializable
@SerialName("zones")
data class ZonesRest(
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
    @Serializable(with = InstantSerializer2::class)
    @SerialName("validFrom")
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer2::class)
    @SerialName("validTo")
    override val validUntil: Instant,
    @SerialName("zoneIds")
    override val zones: List<ZoneId>
) : SwissPassTravelcard.Zones
