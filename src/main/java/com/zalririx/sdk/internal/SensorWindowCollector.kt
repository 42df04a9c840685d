/*
 * Groups sensor samples into windows measured from the session's check-in time, and emits a window
 * once a sample falls outside it. Window starts snap to 20 s steps after check-in, while a
 * window's length is the session's pollInterval. The open window is kept in the shared
 * TrackerSession and is emitted only when a later sample arrives.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.flow.FlowCollector

internal class SensorWindowCollector(
    private val state: TrackerSession,
    private val collector: FlowCollector<DataWindow>,
) {

    suspend fun collect(sensorData: SensorData) {
        val sensorInstant = sensorData.timestamp.subtract(Duration.ofMillis(state.checkedInAtMillis))

        val window = state.collectionState
        // first sample: open the initial window
        if (window == null) {
            val index = ((sensorData.timestamp.toEpochMilli() - state.checkedInAtMillis) / BUFFER_LENGTH_MILLIS).toInt()
            state.collectionState = WindowState(Instant.ofEpochMilli(index * BUFFER_LENGTH_MILLIS), index, mutableListOf(sensorData))
            return
        }

        // if in the same buffered window
        if (Duration.between(window.startTime, sensorInstant) < state.pollInterval) {
            window.events.add(sensorData)
        } else { // new window
            val length = state.pollInterval
            collector.emit(DataWindow(
                window.index,
                window.startTime.add(Duration.ofMillis(state.checkedInAtMillis)),
                window.startTime.add(Duration.ofMillis(state.checkedInAtMillis)).add(length),
                window.events,
            ))

            val newIndex = ((sensorData.timestamp.toEpochMilli() - state.checkedInAtMillis) / BUFFER_LENGTH_MILLIS).toInt()
            state.collectionState = WindowState(Instant.ofEpochMilli(newIndex * BUFFER_LENGTH_MILLIS), newIndex, mutableListOf(sensorData))
        }
    }

    private companion object {
        // window indices are counted in 20 second steps
        const val BUFFER_LENGTH_MILLIS = 20000L
    }
}
