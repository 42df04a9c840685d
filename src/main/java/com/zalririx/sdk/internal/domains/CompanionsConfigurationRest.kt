/*
 * Carries a companion limit and the list of supported companion configurations, decoded from JSON
 * under keys equal to the property names.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompanionsConfigurationRest(
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>
)
