/*
 * Registers a listener on the default linear acceleration sensor and feeds its events into one
 * shared flow, which the listener, the sink and the subscribed sample flow all wrap. register and
 * unregister lock on this object so the stored sensor and the registration change together, and
 * unregister ends by emitting SensorStopSignal.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

internal class LinearAccelerationSensorMonitor(val serverClock: ServerClock, val context: Context) {

    var sensor: Sensor? = null
    /**
     * One extra slot with DROP_OLDEST means tryEmit always succeeds; a slow collector loses older
     * events, not the newest.
     */
    val sensorEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val sensorSource =
        SensorSampleFlow(sensorEvents.onSubscription(SensorSubscriptionAction(null)))

    val sensorDataCollector = SensorSampleSink(sensorEvents)

    val sensorListener = SensorSampleListener(this)

    fun register() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        synchronized(this) {
            val linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
            // Without this sensor, sensor stays null, so unregister skips removal but still emits
            // the stop signal.
            if (linearAccelerationSensor != null) {
                sensor = linearAccelerationSensor
                // sampling period in microseconds (40 ms)
                sensorManager.registerListener(sensorListener, linearAccelerationSensor, 40000)
            }
        }
    }

    fun unregister() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        synchronized(this) {
            sensor?.let {
                sensorManager.unregisterListener(sensorListener, it)
            }
            sensorEvents.tryEmit(SensorStopSignal)
        }
    }
}
