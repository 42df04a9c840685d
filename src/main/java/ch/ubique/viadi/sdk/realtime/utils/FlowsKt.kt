/*
 * Timing helpers for flows: one throttles an upstream flow, the other emits Unit endlessly at a
 * fixed interval.
 */
package ch.ubique.viadi.sdk.realtime.utils

import kotlinx.coroutines.channels.BufferOverflow.SUSPEND
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

// Re-emits upstream values at most once per interval; values arriving meanwhile are conflated.
internal fun <T> Flow<T>.rateLimit(intervalMillis: Long) =
    flow {
        // During the delay, the conflated buffer keeps only the newest upstream value.
        this@rateLimit.buffer(CONFLATED, SUSPEND).collect {
            emit(it)
            delay(intervalMillis)
        }
    }

internal fun tickerFlow(intervalMillis: Long): Flow<Unit> =
    flow {
        // The first emission is immediate; the loop runs until the collector cancels.
        while (true) {
            emit(Unit)
            delay(intervalMillis)
        }
    }
