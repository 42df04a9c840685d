/*
 * Forwards to the adapter's getActiveTracker and returns its result unchanged.
 */
package com.zalririx.sdk.internal

internal class GetActiveTrackerReference(
    private val receiver: TrackerHttpAdapter
) {
    suspend operator fun invoke() =
        receiver.getActiveTracker()
}
