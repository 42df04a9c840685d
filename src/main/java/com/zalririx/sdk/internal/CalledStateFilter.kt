package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class CalledStateFilter(val downstream: FlowCollector<FlushResult>) : FlowCollector<FlushResult> {
    override suspend fun emit(value: FlushResult) {
        // Only CALLED results go downstream; every other flush event type is silently dropped.
        if (value.flushEventType == FlushEventType.CALLED) {
            downstream.emit(value)
        }
    }
}
