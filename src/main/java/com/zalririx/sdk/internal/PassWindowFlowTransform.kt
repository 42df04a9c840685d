/*
 * Reads the tracker session's collection state, poll interval and check-in time on each call. When
 * a state exists, it emits one DataWindow carrying that state's index and events.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a data window built from the current collection state, if there is one.
 */
internal class PassWindowFlowTransform(
    private val source: TrackerSession,
    private val collector: FlowCollector<DataWindow>,
) {
    suspend operator fun invoke() {
        // The state is copied into a local, so the null check and every later read see the same
        // value.
        val nullableResult = source.collectionState
        return if (nullableResult != null) {
            val dataCollectionState = nullableResult
            val pollPeriod = source.pollInterval
            val checkedInTimeMs = source.checkedInAtMillis
            val sequence = dataCollectionState.index
            val from = dataCollectionState.date.add(Duration.ofMillis(checkedInTimeMs))
            // The window lasts one poll interval from the shifted start. For example, with
            // check-in at 5000 ms and a 30 s poll, it runs from date plus 5 s to date plus 35 s.
            val until = dataCollectionState.date.add(Duration.ofMillis(checkedInTimeMs)).add(pollPeriod)
            val dataWindow = DataWindow(sequence, from, until, dataCollectionState.events)
            collector.emit(dataWindow)
        } else {
            Unit
        }
    }
}
