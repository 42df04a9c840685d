package com.zalririx.sdk.internal

/**
 * Tracking of the current journey is to stop; the tracker is closed.
 */
internal object TrackingStopEvent : CheckInRequest
