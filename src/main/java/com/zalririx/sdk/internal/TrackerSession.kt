/*
 * Holds values for one tracker session taken from the tracker data: its id, the check-in time in
 * epoch milliseconds and a fixed 20-second poll interval.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.zalririx.sdk.internal.SensorDataPipeline as SensorDataCollector

internal class TrackerSession(
    sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData
) {

    var collectionState: WindowState? = null
    private val trackerId: TrackerId = trackerData.id
    val checkedInAtMillis: Long = trackerData.checkedInAt.toEpochMilli()

    val pollInterval: Duration = Duration.ofMillis(20_000)

    /**
     * The flow is cold, so the collector receives this session only when sensorData is collected,
     * once per collection, and nothing is emitted.
     */
    val sensorData: Flow<Unit> = flow {
        sensorDataCollector.setTrackerSession(this@TrackerSession)
    }


}
