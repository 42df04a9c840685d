/*
 * Saves one telemetry event through the SDK implementation's telemetry repository when invoked,
 * suspending until the save returns.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TelemetryEventDispatcher(
    private val impl: ZalririxSdkImpl,
    private val event: TelemetryEvent
) {
    suspend operator fun invoke() {
        impl.telemetryRepository.saveEvent(event)
    }
}
