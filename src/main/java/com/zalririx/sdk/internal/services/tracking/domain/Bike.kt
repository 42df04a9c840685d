/*
 * Serializable data class implementing the Bike traveller: an id, the passes it holds, and whether
 * it requires an additional check.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Polymorphic serialization names this class "bike", and PassInfoListSerializer encodes and
 * decodes its pass list.
 */
@Serializable
@SerialName("bike")
data class Bike(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val requiresAdditionalCheck: Boolean,
) : Traveller.Bike
