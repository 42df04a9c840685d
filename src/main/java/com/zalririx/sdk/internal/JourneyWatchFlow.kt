/*
 * Polls the tracker's journey over HTTP and pushes states into the given flow collector until it
 * reaches a stopping condition. Every successful fetch emits the journey as an active state. The
 * loop ends with a details-reached status once the journey carries the requested level of detail.
 * A failure either keeps the polling going or emits one final status and stops, and the wait
 * between attempts doubles each time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiSuccess
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.BaseModel as JourneyState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class JourneyWatchFlow(
    private val historicalDataProvider: HistoricalDataProviderImpl,
    private val trackerId: TrackerId,
    private val requestedDetailLevel: HistoricalDataProvider.JourneyDetailLevel,
) {
    suspend fun watch(collector: FlowCollector<JourneyState>) {
        var keepWatching = true
        // Retry with exponential backoff. Initial delay is 1 second.
        var delayDuration = 1.seconds
        while (keepWatching) {
            // The adapter result is cast without a check to an Outcome of JourneyV3 and
            // ErrorResponseImpl, so both branches can read typed values.
            @Suppress("UNCHECKED_CAST")
            when (val result = with(historicalDataProvider.journeyHttpAdapter) { fetchTracker(trackerId) } as Outcome<JourneyV3, ErrorResponseImpl>) {
                is ApiSuccess -> {
                    collector.emit(ActiveJourneyState(result.value))
                    // Only the price-including level can keep the loop going after a success:
                    // while the raw price is still null, the next poll emits the journey again.
                    if (requestedDetailLevel == HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && result.value.priceInfo.rawPrice == null) {
                        Logger2.d(TAG, "Watching for a journey: desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && response.rawPrice() == null")
                    } else {
                        Logger2.d(TAG, "Watching for a journey: desired level of detail reached")
                        keepWatching = false
                        collector.emit(StatusJourneyState(JourneyDetailsReached))
                    }
                }
                is ApiFailure -> {
                    Logger2.d(TAG, "Watching for a journey: getJourneyByTrackerId() FAILED! Tracker ID: $trackerId")
                    // The branch yields a final state or null. Null means keep polling, and any
                    // state is emitted once and ends the loop.
                    when (result.value.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                            when (result.value.code) {
                                // This code keeps polling; the next one ends the watch.
                                50462720 -> null
                                50462976 -> StatusJourneyState(LinacSingleton.INSTANCE)
                                else -> StatusJourneyState(DescriptionException(result.value.toString()))
                            }
                        ErrorResponseInternal.Kind.NETWORK_ERROR -> null
                        else -> StatusJourneyState(DescriptionException(result.value.toString()))
                    }.also { stateOrNull ->
                        if (stateOrNull != null) {
                            keepWatching = false
                            collector.emit(stateOrNull)
                        }
                    }
                }
            }
            // Do not delay after the last attempt.
            if (keepWatching) {
                delay(delayDuration)
                // Waits run 1 s, 2 s, 4 s, 8 s and so on, and the delay is never reset, so
                // successes and failures both make it grow.
                delayDuration *= 2
            }
        }
    }

    private companion object {
        const val TAG = "HistoricalDataProviderImpl"
    }
}
