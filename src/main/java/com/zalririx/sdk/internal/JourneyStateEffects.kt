/*
 * Maps the state a journey transition ends in to the list of side-effect observers to run. The end
 * state must be a JourneyStateWithTracker, and Sync is rejected outright. Ready yields the same
 * three effects as NotReady. Every tracker state from CheckingIn to Closed starts with
 * PrimaryEffect and SecondaryEffect, and all of them except CheckingOut add entries built from the
 * state's parameters, tracker id or idle timer. Tracking and Closing dereference trackerId with
 * !!, so a null id throws there.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.CheckingIn
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.CheckingOut
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Closed
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Closing
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.NotReady
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Ready
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Sync
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Tracking
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.TrackingIdle

/**
 * Side effects in reaction to a state machine transition.
 */
internal object JourneyStateEffects {

    /**
     * Returns side effects for a given journey state transition.
     */
    fun transitionEffects(
        startState: JourneyState,
        endState: JourneyState,
        event: CheckInRequest
    ): List<Observer> {

        val commonEffects = listOf(CommonEffects)

        // The cast throws ClassCastException for any other JourneyState; the shadowing endState
        // gives smart-cast access to each subtype's fields.
        val transitionEffects = when (val endState = endState as JourneyStateWithTracker) {

            // Reaching Sync as an end state is treated as a programming error and fails the whole
            // transition.
            Sync -> throw IllegalStateException("Sync state should never be transitioned to")

            is NotReady -> listOf(NotReadyEffect, NotReadyEffectTwo, NotReadyEffectThree)

            is Ready -> listOf(NotReadyEffect, NotReadyEffectTwo, NotReadyEffectThree)

            is CheckingIn -> listOf(
                PrimaryEffect,
                SecondaryEffect,
                CheckInEffect(checkInParamsWithPositions = endState.paramsWithPositions)
            )

            is CheckingOut -> listOf(
                PrimaryEffect,
                SecondaryEffect
            )

            is Tracking -> listOf(
                PrimaryEffect,
                SecondaryEffect,
                StartFlushingCommand(endState.tracker.trackerId!!)
            )

            is TrackingIdle -> {
                // Uses the first TrackingIdleTimerClientOption among the tracker's client options;
                // when none is present, the elvis falls back to 3 × 60,000 = 180,000 ms, which is
                // three minutes.
                val trackingIdleTimer = endState.tracker.clientOptions
                    .filterIsInstance<TrackingIdleTimerClientOption>()
                    .firstOrNull()?.trackingIdleTimer
                    ?: Duration.ofMillis(3 * 60_000L /* 3 minutes */)

                listOf(PrimaryEffect, SecondaryEffect, ScheduleCheckoutTrackerTask(trackingIdleTimer))
            }

            is Closing -> listOf(
                PrimaryEffect,
                SecondaryEffect,
                StartFlushingForClosing(endState.tracker.trackerId!!)
            )

            is Closed -> listOf(
                PrimaryEffect,
                SecondaryEffect,
                ClosedEffect,
                StopFlushing(endState.trackerId)
            )
        }

        // Common effects are appended after the state-specific ones, so they always come last in
        // the returned list.
        return transitionEffects + commonEffects
    }
}
