/*
 * Returned by CommunityConfig.dailyReceipt(): either available, or fixed as enabled or disabled.
 */
package com.zalririx.sdk.api.domains

enum class DailyReceiptConfigRequirement {
    AVAILABLE,
    FIXED_ENABLED,
    FIXED_DISABLED,
}
