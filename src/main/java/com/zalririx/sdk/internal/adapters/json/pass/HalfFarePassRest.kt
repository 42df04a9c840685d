/*
 * Maps a half-fare pass to and from JSON with kotlinx.serialization, where each key is fixed by
 * @SerialName and the three timestamps go through InstantSerializer2. TariffId has no fixed
 * serializer, so its serializer comes from the Json instance's contextual module at runtime.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded as a polymorphic PassRest, "halfFare" is the type discriminator value, and tariffId
 * is the only property that cannot be null.
 */
@Serializable
@SerialName("halfFare")
internal data class HalfFarePassRest(
    @SerialName("id")
    override val id: String?,
    @SerialName("tariffId")
    @Contextual
    override val tariffId: TariffId,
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
