/*
 * Runs the block under a coroutine timeout and stores its result in the shared holder; when the
 * time limit expires, onTimeout runs instead of the exception being rethrown.
 */
package com.ralderel.sdk.core.internal.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun WithTimeoutContinuation(timeoutMillis: Long, onTimeout: () -> Unit, result: Ref.ObjectRef<Any?>, block: () -> Any?) {
    try {
        // A zero or negative timeout fails at once, so the block is skipped and onTimeout runs.
        withTimeout(timeoutMillis) { RunBlockContinuation(result, block) }
    } catch (t: TimeoutCancellationException) {
        onTimeout()
    }
}
