/*
 * Holds one telemetry event and saves it through the repository when the suspending run is called.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TelemetryEventSaveJob(
    private val repository: TelemetryRepository,
    private val event: TelemetryEvent
) {
    suspend fun run() {
        repository.saveEvent(event)
    }
}
