/*
 * Sends the tracker's service-start telemetry with no error attached.
 */
package com.zalririx.sdk.internal

internal class FlushCoroutine(
    private val tracker: TrackersManager,
) {
    suspend operator fun invoke() {
        tracker.sendServiceStartTelemetry(null)
    }
}
