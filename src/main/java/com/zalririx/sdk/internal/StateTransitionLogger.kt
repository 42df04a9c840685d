/*
 * Compares the state machine's current state with an expected one and, when they differ, saves a
 * telemetry event in the background.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import kotlinx.coroutines.launch

internal class StateTransitionLogger(private val stateMachine: JourneyTrackingImpl) {
    suspend fun log(expectedState: JourneyState) {
        val s = stateMachine.eventSender // Just an alias.
        val actualState = stateMachine.stateFlow.value

        // Report a mismatch at most ten times.
        if (s.bypassLog.count.get() == 0 && s.counter < 10 && actualState != expectedState) {
            // This is reached only while the bypass count is zero. The counter goes into the event
            // before the increment below, so the logged values run from 0 to 9.
            val event = TelemetryEvent(
                TelemetryEvent.Type.StateMachine,
                Instant.now(),
                mapOf(
                    "expected" to expectedState.javaClass.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to s.sessionId,
                    "counter" to s.counter.toString(),
                ),
            )
            s.counter++

            s.sdkScope.launch {
                // Launched in the SDK scope, so log returns without waiting for the save.
                s.telemetryService.saveEvent(event)
            }
        }
    }
}
