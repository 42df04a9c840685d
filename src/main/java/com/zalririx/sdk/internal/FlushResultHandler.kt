/*
 * Forwards each flush result to the session's handleFlushResult.
 */
package com.zalririx.sdk.internal

internal class FlushResultHandler(private val receiver: TrackingSession) {
    suspend operator fun invoke(flushResult: FlushResult2) {
        receiver.handleFlushResult(flushResult)
    }
}
