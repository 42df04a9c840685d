/*
 * Describes the JSON form of a generic pass as a PassRest, with kotlinx.serialization reading its
 * three timestamps through InstantSerializer2 and its tariff id through a contextual serializer.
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
 * The name generic tags this class when a PassRest is encoded polymorphically; the Json module
 * must register a TariffId serializer, or encoding fails.
 */
@Serializable
@SerialName("generic")
data class GenericPassRest(
    override val id: String?,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(InstantSerializer2::class) override val validFrom: Instant?,
    @Serializable(InstantSerializer2::class) override val validTo: Instant?,
    @Serializable(InstantSerializer2::class) override val createdAt: Instant?,
    val metaId: String?,
    val displayName: String?,
) : PassRest
