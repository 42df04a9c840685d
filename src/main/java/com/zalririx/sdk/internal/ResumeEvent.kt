package com.zalririx.sdk.internal

/**
 * Tells the tracking service state machine that the SDK is active again, so a failed start is
 * retried.
 */
internal object ResumeEvent : CheckInMarker
