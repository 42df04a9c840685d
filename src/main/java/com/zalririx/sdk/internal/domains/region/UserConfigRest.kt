/*
 * Serializable model of per-user field requirements, a daily-receipt requirement and an optional
 * app-rating prompt setting.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import com.zalririx.sdk.internal.domains.DailyReceiptConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when a non-null key is missing; JSON key
 * appRatingPrompt fills appRatingPromptConfig.
 */
@Serializable
internal data class UserConfigRest(
    val firstName: ConfigRequirementRest,
    val lastName: ConfigRequirementRest,
    val dateOfBirth: ConfigRequirementRest,
    val financeEmail: ConfigRequirementRest,
    val dailyReceipt: DailyReceiptConfigRequirementRest,
    @SerialName(value = "appRatingPrompt")
    val appRatingPromptConfig: AppRatingPromptConfigRest?
)
