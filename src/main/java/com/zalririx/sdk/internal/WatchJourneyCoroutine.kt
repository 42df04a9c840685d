package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CoroutineScope

/**
 * The block of the coroutine that watchForJourney launches: it runs the watch job of the tracker
 * for the given duration.
 */
internal class WatchJourneyCoroutine(
    private val watchingDuration: Duration,
    private val listener: HistoricalDataProvider.WatchJourneyV3Listener,
    private val owner: HistoricalDataProviderImpl,
    private val trackerId: TrackerId,
    private val desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        WatchJourneyJob(watchingDuration, listener, owner, trackerId, desiredDetails).run()
}
