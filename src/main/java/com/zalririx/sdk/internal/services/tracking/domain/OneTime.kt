/*
 * Internal serializable form of Traveller.OneTime; "oneTime" is its type discriminator when
 * serialized polymorphically, and every property is required when decoding.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("oneTime")
internal data class OneTime(
        override val id: String,
        @Serializable(PassInfoListSerializer::class)
        override val passes: List<PassInfo>,
        override val externalType: String,
        override val requiresAdditionalCheck: Boolean
): Traveller.OneTime
