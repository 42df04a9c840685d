package com.zalririx.sdk.internal

/**
 * Holds the sensor data collector, the time and frequency domain calculators
 * and the server clock used for sensor data processing.
 */
internal class SensorDataPipeline(
    private val sensorDataCollector: LinearAccelerationSensorMonitor,
    private val timeDomainCalculator: (Nothing) -> Any?,
    private val frequencyDomainCalculator: (Nothing) -> Any?,
    private val serverClock: ServerClock
) : SensorDataHandler {

    /**
     * Null until assigned from outside.
     */
    var session: TrackerSession? = null


    /**
     * Ends the current sensor session.
     */
    fun stop() {
        session = null
    }
}
