package com.zalririx.sdk.internal

/**
 * Whether the system restricts the app's background work.
 */
enum class RestrictionStatus {
    RESTRICTED,
    NOT_RESTRICTED,
}
