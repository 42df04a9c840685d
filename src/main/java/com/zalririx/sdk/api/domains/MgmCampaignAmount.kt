/*
 * Serializable pairing of a Money amount with an optional currency code string.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable data class MgmCampaignAmount(
    @SerialName("amount") val amount: Money,
    @SerialName("currency") val currency: String?,
)
