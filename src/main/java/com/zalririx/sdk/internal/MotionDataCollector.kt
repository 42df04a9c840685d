package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataWindow
import kotlinx.coroutines.flow.FlowCollector

internal class MotionDataCollector(
    private val downstream: FlowCollector<MotionDataEvent>,
    private val pipeline: SensorDataPipeline
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Upstream must emit only DataWindow values; any other value throws ClassCastException
        // here.
        val window = value as DataWindow
        val readings = pipeline.readingsSelector(window)
        val features = pipeline.featuresSelector(window)

        val dataWindow = MotionDataWindow.fromDataWindow(window)
        // Features come before readings in the combined list passed to the feature mapper.
        val dataFeatures = MotionDataFeatures.fromDataFeatureList(features + readings)
        // The timestamp comes from the tracking context's clock at emit time, not from the window,
        // and that context must be a ServerClockImpl.
        val timestamp = (pipeline.trackingContext as ServerClockImpl).currentTime()

        val event = MotionDataEvent(dataWindow, dataFeatures, timestamp)
        downstream.emit(event)
    }
}
