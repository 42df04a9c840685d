/*
 * Saves one telemetry event, fixed at construction, through the owner's telemetry repository when
 * execute is called.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TelemetrySendCoroutine(
    owner: SessionContext,
    private val event: TelemetryEvent
) {
    private val telemetryService: TelemetryRepository = owner.telemetryService

    suspend fun execute() {
        telemetryService.saveEvent(event)
    }
}
