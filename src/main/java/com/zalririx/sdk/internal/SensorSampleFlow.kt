package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

/**
 * Ends a sensor sample flow: the monitor emits it when its sensor is unregistered.
 */
internal object SensorStopSignal

/**
 * The samples of the linear acceleration monitor's events, up to its stop signal.
 */
internal fun SensorSampleFlow(events: Flow<Any>): Flow<SensorData> =
    events.takeWhile { it !== SensorStopSignal }.map { (it as DataWrapper).data }

/**
 * Runs when a collector subscribes to the sensor events: it only logs.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun SensorSubscriptionAction(completion: Any?): suspend FlowCollector<Any>.() -> Unit = {
    Logger2.debug("LinearAccelerationSensorMonitor", "sensor events subscribed")
}

/**
 * Hands sensor samples to the monitor's events without suspending, as the sensor callback needs.
 */
internal class SensorSampleSink(private val events: kotlinx.coroutines.flow.MutableSharedFlow<Any>) {
    fun emit(value: Any) = events.tryEmit(value)
}
