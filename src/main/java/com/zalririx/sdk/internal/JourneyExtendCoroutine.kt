/*
 * Restarts the idle ticker with a deadline of now plus the given duration, then runs a
 * post-checkout task on every tick it emits.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.PostStateOperationsManager as TrackingHolder

internal class JourneyExtendCoroutine(private val trackingHolder: TrackingHolder, private val duration: Duration) {

    suspend fun extend() {
        // Throws ClassCastException unless the holder's ticker is a WorkerTickerImpl.
        val ticker = trackingHolder.trackingIdleTicker as WorkerTickerImpl
        ticker.start(Instant.now() + duration)
        ticker.tickFlow.collect { PostCheckoutTaskRunner(trackingHolder, null).invokeSuspend(Unit) }
    }

}
