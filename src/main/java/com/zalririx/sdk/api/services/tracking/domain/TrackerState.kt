/*
 * Tracker lifecycle states; ordinals follow declaration order, from NOT_LOADED to CLOSED.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class TrackerState {
    NOT_LOADED,
    CHECK_IN,
    TRACKING,
    CHECKOUT,
    CLOSING,
    CLOSED,
}
