package com.zalririx.sdk.internal

/**
 * What a flush of a tracker's events came to, declared in the order of the branches of
 * TrackingSession.handleFlushResult, which go by ordinal.
 */
internal enum class FlushEventType {
    CALLED,
    CLOSED_SENT,
    CHECKOUT_SENT,
    FLUSHING_EVENTS_FAILED,
    TRACKER_NOT_ACTIVE,
    LATE_EVENT_DONE,
    LATE_EVENT_FAILED,
}
