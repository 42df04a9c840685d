package com.zalririx.sdk.internal

/**
 * Asks the tracking service state machine to stop the service and drop queued actions.
 */
internal object StopEvent : CheckInMarker
