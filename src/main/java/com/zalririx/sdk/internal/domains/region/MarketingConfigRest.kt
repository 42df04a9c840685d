/*
 * Decodes one amount field whose nullable type lets an explicit JSON null decode to null rather
 * than failing.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.AmountRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingConfigRest(
    @SerialName("mgmCampaignAmount")
    val mgmCampaignAmount: AmountRest?,
)
