package com.zalririx.sdk.internal

/**
 * Outcome of one flush of a tracker's stored event batches.
 */
internal enum class FlushResult {
    SUCCESS,
    SUCCESS_CHECKOUT_SENT,
    SUCCESS_CLOSE_SENT,
    ALREADY_IN_USE,
    ERROR,
    ERROR_TRACKER_CLOSED,
    ERROR_TRACKER_NOT_ACTIVE,
    ERROR_FLUSHING_EVENTS
}
