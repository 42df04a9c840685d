package com.zalririx.sdk.api.domains.journey.v3

/**
 * Why a journey was checked out.
 */
enum class JourneyCheckoutReason {
    TRACKING_IDLE,
    BACKEND_AUTO_CLOSE,
    BACKEND_ZOMBIE_CLOSE,
    BE_OUT,
    USER_ACTION,
    UNKNOWN,
}
