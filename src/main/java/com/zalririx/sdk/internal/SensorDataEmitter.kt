package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class SensorDataEmitter(
    private val delegate: FlowCollector<SensorData?>,
) : FlowCollector<ContextMarker?> {
    override suspend fun emit(value: ContextMarker?) {
        // Expects a DataWrapper; null or any other value makes the cast throw.
        delegate.emit((value as DataWrapper).data)
    }
}
