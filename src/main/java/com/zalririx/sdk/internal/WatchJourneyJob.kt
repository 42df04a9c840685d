/*
 * Watches a journey for one tracker at the chosen detail level within a time limit. A
 * WatchJourneyCollector does the watching, and the listener is told TIMEOUT when the limit is
 * reached first.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class WatchJourneyJob(
    private val duration: Duration,
    private val listener: HistoricalDataProvider.WatchJourneyV3Listener,
    private val owner: HistoricalDataProviderImpl,
    private val trackerId: TrackerId,
    private val detailLevel: HistoricalDataProvider.JourneyDetailLevel
) {
    suspend fun run() {
        try {
            // The collector is given the timeout block's scope, so work it launches there is
            // cancelled when the duration in milliseconds runs out.
            withTimeout(duration.toMillis()) {
                WatchJourneyCollector(
                    scope = this,
                    owner = owner,
                    trackerId = trackerId,
                    detailLevel = detailLevel,
                    listener = listener
                ).run()
            }
        } catch (e: TimeoutCancellationException) {
            // Only the timeout is caught here. Any other exception from the collector propagates
            // to the caller.
            Logger.debug("HistoricalDataProviderImpl", "Watching for a journey: Timed out")
            listener.onDone(HistoricalDataProvider.Status.TIMEOUT)
        }
    }
}
