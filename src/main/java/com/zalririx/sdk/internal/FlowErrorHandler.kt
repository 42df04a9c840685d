/*
 * Turns a flow error into a failed Result emitted downstream, instead of rethrowing it.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<Any>>.handleFlowError(throwable: Throwable) =
    emit(Result.failure<Any>(throwable))
