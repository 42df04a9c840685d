/*
 * Holds a region's configuration decoded from JSON with kotlinx.serialization. Several JSON keys
 * ending in "Settings" map to shorter property names. The travel authorization block is decoded by
 * its own serializer instead of the generated one. Only id and timeZone are non-nullable.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.TravelAuthorizationConfigRest
import com.zalririx.sdk.internal.TravelAuthorizationConfigRestSerializer
import com.zalririx.sdk.internal.domains.ImageMetaRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegionConfigRest(
    val id: String,
    val displayName: String?,
    val description: String?,
    val paymentSettings: PaymentSettingsRest?,
    val timeZone: String,
    val mainImage: List<ImageMetaRest>?,
    @SerialName("userSettings") val userConfig: UserConfigRest?,
    @SerialName("travelAuthorizationSettings")
    @Serializable(TravelAuthorizationConfigRestSerializer::class)
    val travelAuthorizationConfig: TravelAuthorizationConfigRest?,
    @SerialName("marketingSettings") val marketingConfig: MarketingConfigRest?,
    @SerialName("legalSettings") val legalConfig: LegalConfigRest?,
    @SerialName("companionsSettings") val companions: RegionCompanionsConfigurationRest?
)
