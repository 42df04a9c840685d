/*
 * Immutable data class with a ConfigRequirement for each of four fields; dailyReceipt has its own
 * requirement type, and only appRatingPromptConfig may be null.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement

public data class UserConfig(
    public val firstName: ConfigRequirement,
    public val lastName: ConfigRequirement,
    public val dateOfBirth: ConfigRequirement,
    public val financeEmail: ConfigRequirement,
    public val dailyReceipt: DailyReceiptConfigRequirement,
    public val appRatingPromptConfig: AppRatingPromptConfig?
)
