/*
 * Possible states of a position provider, including permission and settings failures.
 */
package com.zalririx.sdk.internal.domains

enum class PositionProviderStatus {
    ENABLED,
    DISABLED,
    FAILED,
    NO_PERMISSION,
    RESOLUTION_REQUIRED,
    SETTINGS_CHANGE_UNAVAILABLE,
}
