/*
 * Derives a deduplicated Flow of TrackingActivated from two sources: journey states reduced to a
 * tracking-active flag, and lifecycle values expanded through lifeCycleMapper. Each source is
 * deduplicated, the two are merged with combine through trackingActivation, and the result is
 * deduplicated again.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

internal class TelemetryFlowCombiner(
    sdkScope: CoroutineScope,
    lifeCycleFlow: Flow<Any?>,
    stateFlow: Flow<Any?>,
    val telemetryService: TelemetrySender
) {
    val trackerLifeCycleState: Flow<TrackingActivated>

    init {
        // Each emission is cast to JourneyState and wrapped in a fresh holder only to read
        // isTrackingActive.
        val state = stateFlow.map { JourneyStateHolder().apply { state = it as JourneyState }.isTrackingActive }.distinctUntilChanged()

        // flatMapConcat collects each mapped flow to completion before mapping the next lifecycle
        // value.
        val lifeCycleState =
            lifeCycleFlow
                .flatMapConcat { lifeCycleMapper(it) }
                .distinctUntilChanged()

        // combine emits nothing until both flows have produced a value, then re-evaluates on each
        // change from either one.
        trackerLifeCycleState =
            combine(state, lifeCycleState) { trackerState, lifeCycle ->
                trackingActivation(trackerState, lifeCycle)
            }.distinctUntilChanged()
    }
}
