/*
 * Returned by CommunityConfig.fareType(): either available, or fixed to full or half fare.
 */
package com.zalririx.sdk.api.domains

enum class FareTypeConfigRequirement {
    AVAILABLE,
    FIXED_FULL,
    FIXED_HALF,
}
