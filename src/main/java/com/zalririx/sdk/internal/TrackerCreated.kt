/*
 * A check-in request that carries a newly created SDK tracker.
 */
package com.zalririx.sdk.internal

data class TrackerCreated(val tracker: SdkTracker) : CheckInRequest
