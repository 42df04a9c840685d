/*
 * Passes on to the wrapped collector only flush results whose event type is CALLED, and drops all
 * others.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class CalledStateFilter(val downstream: FlowCollector<FlushResult2>) : FlowCollector<FlushResult2> {
    override suspend fun emit(value: FlushResult2) {
        if (value.flushEventType == FlushEventType.CALLED) {
            downstream.emit(value)
        }
    }
}
