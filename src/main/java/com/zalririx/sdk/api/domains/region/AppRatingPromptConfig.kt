package com.zalririx.sdk.api.domains.region

/**
 * Whether the app asks for a rating, and after how many journeys.
 */
data class AppRatingPromptConfig(
    val showAppRatingPrompt: Boolean,
    val requiredNumberOfJourneys: Int,
)
