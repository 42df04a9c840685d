/*
 * Watches one tracker's journey and forwards each WatchedJourneyState to a WatchJourneyV3Listener.
 * The secondary constructor stores a lambda that builds a flow driven by JourneyWatchFlow.watch,
 * routes each state to this collector's invoke, and launches it in the given scope. Nothing starts
 * until run() is called. Active states report changed journey data, and status states map to
 * onDone with JOURNEY_DATA_PROVIDED, JOURNEY_WILL_NOT_EXIST or UNKNOWN_ERROR.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class WatchJourneyCollector(
    private val listener: HistoricalDataProvider.WatchJourneyV3Listener,
) : suspend (WatchedJourneyState) -> Unit {

    /**
     * Stays null under the primary constructor, so run() then does nothing.
     */
    private var watch: (() -> Unit)? = null

    /**
     * The watch of one tracker: the states that the tracker's journey polling emits reach this
     * collector in the scope, until a status ends it.
     */
    constructor(
        scope: CoroutineScope,
        owner: HistoricalDataProviderImpl,
        trackerId: TrackerId,
        detailLevel: HistoricalDataProvider.JourneyDetailLevel,
        listener: HistoricalDataProvider.WatchJourneyV3Listener,
    ) : this(listener) {
        // Each invocation builds and launches a new flow, so calling run() twice starts two
        // collections.
        watch = {
            flow<WatchedJourneyState> { JourneyWatchFlow(owner, trackerId, detailLevel).watch(this) }
                .onEach(this)
                .launchIn(scope)
        }
    }

    fun run() {
        watch?.invoke()
    }

    /**
     * onDone fires once for each status state received; this method itself does not cancel the
     * collection.
     */
    override suspend fun invoke(event: WatchedJourneyState) {
        when (val e = event) {
            is ActiveJourneyState -> listener.onJourneyDataChanged(e.journey)
            is StatusJourneyState -> {
                when (e.status) {
                    JourneyDataProvided -> {
                        listener.onDone(HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED)
                    }

                    JourneyWillNotExist -> {
                        listener.onDone(HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST)
                    }

                    is WatchJourneyUnexpectedError -> {
                        Logger.debug(
                            "HistoricalDataProviderImpl",
                            "Watching for a journey: UnexpectedError (${e.status})"
                        )
                        listener.onDone(HistoricalDataProvider.Status.UNKNOWN_ERROR)
                    }
                }
            }
        }
    }
}
