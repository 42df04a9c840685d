package com.zalririx.sdk.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

internal class JobCancellationHandler {

    internal val jobRef = AtomicReference<kotlinx.coroutines.Deferred<*>?>(null)

    /**
     * Does nothing when no job is set. Cancellation while waiting is swallowed, and other
     * exceptions propagate.
     */
    suspend fun awaitJobSafely() {
        try {
            jobRef.get()?.await()
        } catch (inner: CancellationException) {
            // A cancelled job is not treated as an error
        }
    }
}
