package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * A terminated journey schedules a telemetry upload at once; any other state cancels the unique
 * "telemetry" work.
 */
internal suspend fun TelemetryFlowCombiner.toggleTelemetryWorkManager(
    journeyTerminated: Boolean,
) {
    if (journeyTerminated) {
        telemetryService.workmanager.scheduleTelemetry(Instant.now())
    } else {
        Logger.debug(
            "TelemetryWorkmanager",
            "Cancelling work request"
        )
        telemetryService.workmanager.workManager.cancelUniqueWork("telemetry")
    }
}
