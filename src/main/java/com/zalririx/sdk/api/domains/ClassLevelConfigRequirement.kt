/*
 * Returned by CommunityConfig.classLevel(): either available, or fixed to first or second class.
 */
package com.zalririx.sdk.api.domains

enum class ClassLevelConfigRequirement {
    AVAILABLE,
    FIXED_FIRST,
    FIXED_SECOND,
}
