/*
 * Collects the monitor's sensorSource after passing it to d0 with a SensorWindowCollector and the
 * value 2, then to v_2 with a PassWindowFlowTransform. Both helpers share this session and
 * collector.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class CollectFlowContinuation(
    private val dependencies: LinearAccelerationSensorMonitor,
    private val source: TrackerSession
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // invoke suspends until the terminal collect() returns.
        kotlinx.coroutines.flow.v_2(
            kotlinx.coroutines.flow.d0(dependencies.sensorSource, SensorWindowCollector(source, collector, null), 2),
            PassWindowFlowTransform(source, collector, null)
        ).collect()
    }
}
