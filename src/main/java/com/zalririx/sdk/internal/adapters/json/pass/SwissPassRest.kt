/*
 * Maps a SwissPass pass to and from JSON with kotlinx.serialization as one implementation of
 * PassRest. Instants go through InstantSerializer2, and TariffId uses whatever contextual
 * serializer the Json instance registers. The "swissPass" serial name is the type name used as the
 * discriminator when PassRest values are handled polymorphically.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed for EncodeDefault. Under default Json settings, ckmNumber, id, classLevel
 * and the three instants have no defaults, so their keys must be present, though null is allowed.
 * Only "subscriptions" and "tariffId" may be absent: a missing tariffId decodes to the SwissPass
 * tariff.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("swissPass")
internal data class SwissPassRest(
    @SerialName("ckmNumber")
    val ckmNumber: CkmNumber?,

    @SerialName("subscriptions")
    val travelcards: List<SwissPassTravelcard>? = null,

    @SerialName("id")
    override val id: String?,

    // Always written, even when it still holds the default tariff
    @SerialName("tariffId")
    @EncodeDefault
    override val tariffId: @Contextual TariffId = TariffId.create("T-CH-swisspass"),

    @SerialName("classLevel")
    override val classLevel: ClassLevel?,

    @SerialName("validFrom")
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,

    @SerialName("validTo")
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,

    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?

) : PassRest
