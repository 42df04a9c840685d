/*
 * Records a TrackerResume telemetry event stamped with the current Instant and saves it through
 * the trackers manager's telemetry service.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TrackerResumeEventSender(
    private val trackersManager: TrackersManager,
) {
    public suspend fun send() {
        // processTime is elapsedRealtime minus TimestampHolder.timestamp, sent as text: with
        // 150000 now and 120000 stored it is "30000"; elapsedRealtime counts milliseconds since
        // boot, including deep sleep.
        val telemetryEvent =
            TelemetryEvent(
                TelemetryEvent.Type.TrackerResume,
                createdAt = Instant.now(),
                data =
                    mapOf(
                        "processTime" to (SystemClock.elapsedRealtime() - TimestampHolder.timestamp).toString(),
                    ),
            )
        trackersManager.telemetryService.saveEvent(telemetryEvent)
    }
}
