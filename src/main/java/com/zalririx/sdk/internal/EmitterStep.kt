package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted set in a successful [Result] before passing it downstream.
 */
internal class EmitterStep(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * A null or non-Set value makes this cast throw instead of emitting.
     */
    override suspend fun emit(value: Any?) = downstream.emit(Result.success(value as Set<*>))
}
