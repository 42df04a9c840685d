/*
 * Holds two JSON fields, a boolean flag and an integer journey count, as a kotlinx.serialization
 * data class; neither has a default, so both must appear when decoding.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppRatingPromptConfigRest(
    @SerialName("showAppRatingPrompt")
    val showAppRatingPrompt: Boolean,
    @SerialName("requiredNumberOfJourneys")
    val requiredNumberOfJourneys: Int
)
