/*
 * Records a position monitor failure as a telemetry event stamped with the current time, carrying
 * the failure's class name, message and attempt number.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.PositionFailure as MonitorFailure

internal class TelemetryReportingContinuation(private val monitor: PositionMonitorImpl, private val failure: MonitorFailure, private val attempt: Int) {
    suspend fun execute() =
        with(monitor) {
            val reportEvent = TelemetryEvent(TelemetryEvent.Type.PositionMonitorFailure, Instant.now(), buildMap {
                // The error and message keys are left out when the class has no simple name or the
                // message is null, while attempt is always present.
                failure::class.simpleName?.let {
                    put("error", it)
                }
                failure.message?.let {
                    put("message", it)
                }
                put("attempt", attempt.toString())

            })
            telemetryService.saveEvent(reportEvent)
        }
}
