package com.zalririx.sdk.api.domains

/**
 * Whether a field is required, optional or not available.
 */
enum class ConfigRequirement {
    REQUIRED,
    OPTIONAL,
    NOT_AVAILABLE,
}
