/*
 * Sends the tracker's service-start telemetry with the given IllegalStateException attached as its
 * error.
 */
package com.zalririx.sdk.internal

internal class ErrorReportingCoroutine(
    private val tracker: TrackersManager,
    private val error: IllegalStateException,
) {
    suspend operator fun invoke() {
        tracker.sendServiceStartTelemetry(error)
    }
}
