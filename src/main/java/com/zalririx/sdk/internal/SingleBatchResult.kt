package com.zalririx.sdk.internal

/**
 * The outcome of sending one batch of a tracker's events: more to send, all sent, a checkout or
 * close sent, or an error.
 */
internal enum class SingleBatchResult {
    SUCCESS,
    SUCCESS_MORE,
    SUCCESS_CHECKOUT_SENT,
    SUCCESS_CLOSE_SENT,
    ERROR_TRACKER_CLOSED,
    ERROR,
}
