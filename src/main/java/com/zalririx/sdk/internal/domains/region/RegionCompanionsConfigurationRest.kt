/*
 * Decoded companion settings for a region: a one-time-companion flag, a maximum companion count,
 * lists of supported regular and one-time companion configurations, and custom validation strings.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, and nothing here checks the maximum against the list sizes.
 */
@Serializable
internal data class RegionCompanionsConfigurationRest(
    @SerialName("usesOneTimeCompanions")
    val usesOneTimeCompanions: Boolean,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
    @SerialName("supportedOneTimeCompanions")
    val supportedOneTimeCompanions: List<SupportedOneTimeCompanionConfigurationRest>,
    @SerialName("customValidations")
    val customValidations: List<String>,
)
