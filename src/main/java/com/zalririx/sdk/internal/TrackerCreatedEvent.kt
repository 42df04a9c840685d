package com.zalririx.sdk.internal

/**
 * The server confirmed a new tracker and it is stored; tracking starts with it.
 */
internal data class TrackerCreatedEvent(
    val tracker: SdkTracker
) : CheckInRequest
