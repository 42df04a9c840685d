/*
 * Runs a be-out state machine for one tracker. It stays Idle until a tracking journey whose
 * tracker carries the be-out option arrives, then moves to Tracking. An "out" status moves it to
 * Planned, which counts down to a deadline. Every input comes through the synchronized onEvent, so
 * journey changes, status updates, ticker ticks, timer expiry and user aborts are handled one at a
 * time. Leaving Planned either performs the be-out or aborts it, and each time a transition is
 * reported to the environment. Ticks also drive periodic status polls through launchNotification.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutEnabledClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.runBlocking
import com.zalririx.sdk.internal.Tracking as TrackingState
import com.zalririx.sdk.internal.Planned as ScheduledState
import com.zalririx.sdk.internal.JourneyStateChanged as JourneyStateEvent
import com.zalririx.sdk.internal.SdkTracker as Tracker

internal class BeOutService(private val environment: BeOutServiceImpl) {

    /**
     * Current machine state; it starts Idle and is replaced only inside onEvent and
     * scheduleCountdown.
     */
    internal var state: BaseMarker = IdleState
    /**
     * Server timestamp of the last accepted status for the tracker; starting at epoch zero lets
     * the first status pass the ordering check.
     */
    private var lastUpdatedAt: Instant = Instant.ofEpochMilli(0)
    /**
     * Monotonic clock reading taken when that status was accepted; isStale uses it so that
     * wall-clock changes do not affect staleness.
     */
    private var lastEventElapsedMs: Long = 0
    /**
     * Set when the countdown expired while the last status was stale, so that a later status with
     * the same timestamp performs the be-out instead of being ignored.
     */
    private var timerCompleted = false
    private var pollInterval: Duration = BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
    /**
     * Wall-clock time at or after which the next tick polls for a status.
     */
    private var nextPollTime: Instant = Instant.ofEpochMilli(0)

    /**
     * The monitor is reentrant, so the TimerTick branch can call onEvent(TimerFired) on the same
     * thread; other threads wait until the current event, including any blocking ClientResponse
     * call, is done.
     */
    @Synchronized
    fun onEvent(event: BaseSealedState) {
        logDebug("BeOutService", "got event: $event")

        // Applies in every state: a status older than the last accepted one is dropped, while an
        // equal timestamp passes so the Planned branch can treat it as a repeated update.
        if (event is NewStatus) {
            if (event.payload.updatedAt < lastUpdatedAt) {
                logInfo("BeOutService", "Discarded out of order event. Last: $lastUpdatedAt, but got: ${event.payload.updatedAt}")
                return
            }
        }

        // The local copy lets the branches smart-cast the state and read its tracker and deadline.
        when (val state = state) {
            IdleState ->
                when (event) {
                    is JourneyStateEvent -> when (val jState = event.journeyState) {
                        is JourneyStateWithTracker.Tracking -> {
                            // Without the be-out option the machine stays Idle for this journey.
                            jState.tracker.clientOptions.filterIsInstance<BeOutEnabledClientOption>().firstOrNull()
                                ?.let {
                                    this.state = TrackingState(jState.tracker)
                                    // The option value is read as milliseconds, and the default
                                    // applies when the option is absent.
                                    pollInterval =
                                        jState.tracker.clientOptions
                                            .filterIsInstance<BeOutPollingIntervalTrackerClientOption>()
                                            .firstOrNull()?.let { option -> Duration.ofMillis(option.beOutPollingInterval.toLong()) }
                                            ?: BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL

                                    // A non-positive interval disables polling
                                    if (pollInterval.toMillis() <= 0L)
                                        // Long.MAX_VALUE keeps the tick comparison from ever
                                        // passing, while zero makes the first tick poll at once.
                                        nextPollTime = Instant.ofEpochMilli(Long.MAX_VALUE)
                                    else
                                        nextPollTime = Instant.ofEpochMilli(0)
                                }
                        }
                        else -> {}
                    }

                    // Ticks can arrive while idle and are ignored without a warning.
                    TimerTick -> {}
                    else -> logUnexpectedCombination(state, event)
                }

            is TrackingState -> {
                when (event) {
                    is NewStatus -> {
                        val newStatusBeout = event.payload
                        // A status for another tracker is ignored and leaves the timestamps
                        // untouched.
                        if (newStatusBeout.trackerId != state.tracker.trackerId) {
                            logWarn("BeOutService", "Wrong trackerId. Expected ${state.tracker.trackerId}, but got ${newStatusBeout.trackerId}")
                        } else {
                            // Only a strictly newer "out" status starts a countdown; any accepted
                            // status, whatever its value, still advances the timestamps below.
                            if (newStatusBeout.status == BeOutInOutStatus.out && newStatusBeout.updatedAt > lastUpdatedAt) {
                                scheduleCountdown(event, state.tracker)
                            }
                            lastUpdatedAt = newStatusBeout.updatedAt
                            lastEventElapsedMs = SystemClock.elapsedRealtime()
                        }
                    }

                    is JourneyStateEvent -> when (event.journeyState) {
                        is JourneyStateWithTracker.Tracking,
                        is JourneyStateWithTracker.TrackingIdle -> {}

                        else -> this.state = IdleState
                    }

                    // Example: with a 30 s interval and a tick at 10:00:05 past the poll time, the
                    // next poll is due at 10:00:35, and ticks in between do nothing.
                    TimerTick -> {
                        if (Instant.now() >= nextPollTime) {
                            nextPollTime = Instant.now() + pollInterval
                            // A tracker without an id skips the request, but the poll time has
                            // already advanced.
                            state.tracker.trackerId?.value()?.let { BeOutServiceImpl.launchNotification(environment, it) }
                        }
                    }

                    else -> logUnexpectedCombination(state, event)
                }
            }

            is ScheduledState -> {
                when (event) {
                    is NewStatus -> {
                        val newStatusBeout = event.payload
                        if (newStatusBeout.trackerId != state.tracker.trackerId) {
                            logWarn("BeOutService", "Wrong trackerId. Expected ${state.tracker.trackerId}, but got ${newStatusBeout.trackerId}")
                        } else {
                            // Order matters here. An "in" status aborts first, then a strictly
                            // newer status restarts the countdown, and only an update with the
                            // same timestamp reaches the completion check; any other case leaves
                            // the plan running.
                            when {
                                newStatusBeout.status == BeOutInOutStatus.`in` -> {
                                    this.state = TrackingState(state.tracker)
                                    environment.ticker.stop()
                                    val abortReason = BeOutAbortReason.systemInitiated
                                    environment.propagateTransition(
                                        BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason)
                                    )
                                    (environment.trackingServicePort as AnalyticsTracker).onAborted(abortReason)
                                }

                                // The status is not "in" here, so the plan restarts from now with
                                // the fresh countdown duration.
                                newStatusBeout.updatedAt > lastUpdatedAt -> {
                                    environment.ticker.stop()
                                    scheduleCountdown(event, state.tracker)
                                }

                                // Example: a stale timer fire sets timerCompleted and polls, the
                                // poll answers with the same timestamp, and this branch performs
                                // the be-out.
                                timerCompleted || Instant.now() >= state.instant -> {
                                    // The timer did complete, or the planned countdown time has already passed
                                    (environment.trackingServicePort as AnalyticsTracker).onDiagnostics(
                                        if (timerCompleted) {
                                            "timer completed, update was stale and got same update"
                                        } else {
                                            "timer did NOT complete, but time already exceeded planned time when we got the same update"
                                        }
                                    )
                                    timerCompleted = false
                                    this.state = TrackingState(state.tracker)
                                    environment.propagateTransition(
                                        BeOutTransition.Performed(BeOutState.NotPlanned)
                                    )
                                    // runBlocking waits for the client response to finish before
                                    // onEvent returns, with the lock still held.
                                    runBlocking { ClientResponse(environment).invoke() }
                                }
                            }
                            // These lines run after every branch, including the abort, so a
                            // repeated update after returning to Tracking still counts as in
                            // order.
                            lastUpdatedAt = newStatusBeout.updatedAt
                            lastEventElapsedMs = SystemClock.elapsedRealtime()
                            timerCompleted = false
                        }
                    }

                    is JourneyStateEvent -> {
                        // Tracking and TrackingIdle keep the plan; any other journey state ends it
                        // as a system abort and returns to Idle.
                        when (event.journeyState) {
                            is JourneyStateWithTracker.Tracking,
                            is JourneyStateWithTracker.TrackingIdle -> {}

                            else -> {
                                this.state = IdleState
                                environment.ticker.stop()
                                val abortReason = BeOutAbortReason.systemInitiated
                                environment.propagateTransition(
                                    BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason)
                                )
                                (environment.trackingServicePort as AnalyticsTracker).onAborted(abortReason)
                            }
                        }
                    }

                    TimerFired -> {
                        // Stale means more than 60 s of monotonic time since the last accepted
                        // status.
                        if (isStale()) {
                            // The last status is stale: remember the completed timer and poll for a fresh status
                            timerCompleted = true
                            // The machine stays Planned, and the polled status is handled by the
                            // NewStatus branch above.
                            state.tracker.trackerId?.value()?.let { BeOutServiceImpl.launchNotification(environment, it) }

                        } else {
                            // Timer completed with a fresh status, perform the be-out
                            this.state = TrackingState(state.tracker)
                            environment.propagateTransition(
                                BeOutTransition.Performed(BeOutState.NotPlanned)
                            )
                            runBlocking { ClientResponse(environment).invoke() }
                        }
                    }

                    // Sent by the abort callback held in the Planned state that scheduleCountdown
                    // publishes.
                    UserAbort -> {
                        this.state = TrackingState(state.tracker)
                        environment.ticker.stop()
                        val abortedReason = BeOutAbortReason.userInitiated
                        environment.propagateTransition(
                            BeOutTransition.Aborted(BeOutState.NotPlanned, abortedReason)
                        )
                        (environment.trackingServicePort as AnalyticsTracker).onAborted(abortedReason)
                    }

                    TimerTick -> {
                        val now = Instant.now()
                        // The deadline check comes first, so a tick past the deadline fires the
                        // timer instead of polling.
                        if (now >= state.instant) {
                            environment.ticker.stop()
                            // Re-enters onEvent on the same thread, so the expiry is handled by
                            // the TimerFired branch above.
                            onEvent(TimerFired)
                        } else if (now >= nextPollTime) {
                            nextPollTime = now.add(pollInterval)
                            state.tracker.trackerId?.value()?.let { BeOutServiceImpl.launchNotification(environment, it) }
                        }
                    }
                }
            }
        }
        // Outside the when, the name refers to the property again, so this logs the state after
        // the event.
        logDebug("BeOutService", "state is now: $state")
    }

    /**
     * Fixes the deadline from the current wall clock: a 90 s countdown received at 10:00:00 gives
     * 10:01:30. That deadline becomes the Planned state, the ticker's target and the published
     * Scheduled transition.
     */
    private fun scheduleCountdown(
        newStatus: NewStatus,
        tracker: Tracker
    ) {
        val newStatusBeout = newStatus.payload
        val instant = Instant.now() + newStatusBeout.countdownDuration
        state = ScheduledState(
            tracker, instant
        )
        environment.ticker.start(instant)
        // The Planned state carries handleUserAbort, which lets the receiver cancel by feeding
        // UserAbort back into onEvent.
        environment.propagateTransition(
            BeOutTransition.Scheduled(BeOutState.Planned(instant) { handleUserAbort() })
        )
        (environment.trackingServicePort as AnalyticsTracker).onScheduled(
            instant
        )
    }

    /**
     * Stale means strictly more than 60 000 ms since the last accepted status: accepted at elapsed
     * 1 000 000 and checked at 1 070 000 gives 70 000, so it is stale.
     */
    private fun isStale(): Boolean =
        ((SystemClock.elapsedRealtime() - lastEventElapsedMs) > 60_000L).also {
            logDebug("BeOutService", "stale: $it")
        }

    companion object {
        /**
         * Warns with the simple class names of a state and event pair that has no handling.
         */
        private fun logUnexpectedCombination(state: BaseMarker, event: BaseSealedState) =
            logWarn("BeOutService", "Unexpected combination ${state::class.java.simpleName}, ${event::class.java.simpleName}")

        private fun BeOutService.handleUserAbort() = onEvent(UserAbort)
    }
}
