package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * Holds the sensor data collector, the time and frequency domain calculators
 * and the server clock used for sensor data processing.
 */
internal class SensorDataPipeline(
    private val sensorDataCollector: LinearAccelerationSensorMonitor,
    private val timeDomainCalculator: (DataWindow) -> List<LinacStatistic>,
    private val frequencyDomainCalculator: (DataWindow) -> List<LinacStatistic>,
    private val serverClock: ServerClock
) : SensorDataHandler {

    /**
     * Null until assigned from outside.
     */
    var session: TrackerSession? = null

    /**
     * The time domain metrics of a window (its readings) and its frequency domain features.
     */
    val readingsSelector: (DataWindow) -> List<LinacStatistic> get() = timeDomainCalculator
    val featuresSelector: (DataWindow) -> List<LinacStatistic> get() = frequencyDomainCalculator

    /**
     * The clock that motion data events are stamped with.
     */
    val trackingContext: ServerClock get() = serverClock

    /**
     * Makes the given session the current one.
     */
    fun setTrackerSession(trackerSession: TrackerSession) {
        session = trackerSession
    }


    /**
     * Ends the current sensor session.
     */
    fun stop() {
        session = null
        sensorDataCollector.unregister()
    }

    /**
     * Starts the linear acceleration sensor for a tracker: its samples are gathered in windows, and
     * each window becomes a motion data event. Stopping unregisters the sensor, which ends the flow
     * after its last window.
     */
    fun start(trackerData: TrackerData): Flow<MotionDataEvent> {
        val trackerSession = TrackerSession(this, trackerData)
        return flow<DataWindow> {
            trackerSession.sensorData.collect()
            val windows = SensorWindowCollector(trackerSession, this)
            sensorDataCollector.sensorSource.collect { windows.collect(it) }
            PassWindowFlowTransform(trackerSession, this)()
        }.onStart { sensorDataCollector.register() }
            .transform { window -> MotionDataCollector(this, this@SensorDataPipeline).emit(window) }
    }
}
