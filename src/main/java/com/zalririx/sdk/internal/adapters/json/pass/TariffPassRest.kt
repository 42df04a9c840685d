/*
 * Maps a tariff pass to and from JSON as a kotlinx.serialization data class implementing PassRest.
 * The three timestamps use InstantSerializer2, and tariffId needs a contextual serializer
 * registered in the serializers module; "tariff" is the class's serial name, used as the type
 * discriminator in polymorphic encoding.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The nullable fields have no default values, so with default Json settings each key must still
 * appear in the input, though its value may be null.
 */
@Serializable
@SerialName("tariff")
data class TariffPassRest(
    @SerialName("id")
    override val id: String?,
    @SerialName("tariffId")
    override val tariffId: @Contextual TariffId,
    @SerialName("classLevel")
    override val classLevel: ClassLevel?,
    @SerialName("validFrom")
    @Serializable(InstantSerializer2::class)
    override val validFrom: Instant?,
    @SerialName("validTo")
    @Serializable(InstantSerializer2::class)
    override val validTo: Instant?,
    @SerialName("createdAt")
    @Serializable(InstantSerializer2::class)
    override val createdAt: Instant?,
) : PassRest
