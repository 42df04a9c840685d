/*
 * Check-in request variant that carries a single SdkTracker.
 */
package com.zalririx.sdk.internal

internal data class TrackerResumed(
    val tracker: SdkTracker
) : CheckInRequest
