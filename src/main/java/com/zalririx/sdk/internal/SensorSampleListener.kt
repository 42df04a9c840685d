package com.zalririx.sdk.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.zalririx.sdk.api.domains.Instant

internal class SensorSampleListener(private val owner: LinearAccelerationSensorMonitor) : SensorEventListener {
    private var baseSensorTimestamp: Long? = null
    private var baseEpochMillis: Long? = null

    private val throttle = FrameTimer()

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {
        // Samples are dropped until the server clock is set, because timestamps are anchored to
        // it.
        if (!owner.serverClock.isInitialized()) {
            return
        }

        // tryTick returns null for throttled events, and those are skipped.
        val throttledEvent = throttle.tryTick(event)
        if (throttledEvent != null) {
            // The first sample that passes the throttle fixes the anchor pair. For example, with
            // base 1_000 ms, a sample 2_500_000_000 ns later maps to 3_500 ms.
            if (baseSensorTimestamp == null) {
                baseSensorTimestamp = throttledEvent.timestamp
                baseEpochMillis = owner.serverClock.currentTime().time.toEpochMilli()
            }

            // Sensor timestamps are in nanoseconds
            val sensorDataSample = SensorData(
                Instant.ofEpochMilli(baseEpochMillis!! + (throttledEvent.timestamp - baseSensorTimestamp!!) / 1_000_000),
                throttledEvent.values[0],
                throttledEvent.values[1],
                throttledEvent.values[2],
            )
            owner.sensorDataCollector.emit(DataWrapper(sensorDataSample))
        }
    }
}

/**
 * The server clock counts as initialized once its readings come from the server.
 */
private fun ServerClock.isInitialized() = currentTime().source == ServerClockTimeSource.SERVER_CLOCK

/**
 * Passes an event only when at least one interval has gone by since the last one that passed.
 */
private fun FrameTimer.tryTick(event: SensorEvent): SensorEvent? {
    if (lastTick != 0L && event.timestamp - lastTick < intervalNanos) {
        return null
    }
    lastTick = event.timestamp
    return event
}
