/*
 * Builds a BootstrapCheck telemetry event with two elapsed-time values, waits, then saves it
 * through the SDK's telemetry repository. For example, with elapsedRealtime 5000,
 * TimestampHolder.timestamp 1000 and requestStartTime 500, processTime is 4000 and initTime is
 * 3500.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.delay

internal class BootstrapTelemetrySender(private val requestStartTime: Long, private val sdk: ZalririxSdkImpl) {
    suspend operator  fun invoke() {
        val bootstrapEvent = TelemetryEvent(TelemetryEvent.Type.BootstrapCheck, Instant.now(),
            mapOf(
                "processTime" to (SystemClock.elapsedRealtime() - TimestampHolder.timestamp).toString(),
                "initTime" to (SystemClock.elapsedRealtime() - TimestampHolder.timestamp - requestStartTime).toString()))
        // The times are measured before this 13 000 ms wait, so it does not inflate them;
        // cancelling the coroutine here drops the event.
        delay(1000 * 13)
        sdk.telemetryRepository.saveEvent(bootstrapEvent)
    }
}
