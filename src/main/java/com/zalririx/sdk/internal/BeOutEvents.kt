package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

/**
 * The be-out state machine's timer events: a tick of the countdown ticker, the end of the
 * countdown, and the user's abort of a planned be-out.
 */
internal object TimerTick : BaseSealedState()

internal object TimerFired : BaseSealedState()

internal object UserAbort : BaseSealedState()

/**
 * The planned be-out's time and the new journey state, under the names the state machine reads.
 */
internal val Planned.instant: Instant
    get() = at

internal val JourneyStateChanged.journeyState: JourneyState
    get() = journeyStateWithTracker

/**
 * The state machine behind BeOutServiceImpl.
 */
internal typealias BeOutStateMachine = BeOutService

internal val Planned.plan: Instant
    get() = at

/** The be-out timer whose ticks CollectFlowCoroutine hands the state machine. */
internal val BeOutServiceImpl.tickSource: WorkerTickerImpl
    get() = ticker as WorkerTickerImpl

/**
 * The events BeOutServiceImpl hands the state machine: a be-out notification, and the reset of
 * a planned be-out.
 */
internal typealias StateEventNotificationReceived = NewStatus

internal typealias StateEventBeOutReset = UserAbort

internal typealias StatePlanned = Planned

internal typealias JourneyStateChangedEvent = JourneyStateChanged

/**
 * Told of each journey state, as the be-out service is through the tracking service port.
 */
internal interface BeOutJourneyListener {
    fun journeyEvent(event: JourneyStateChangedEvent)
}

internal typealias DescriptionLineItem = BeOutJourneyListener

/**
 * The be-out tracking service port: it records the be-out events in the tracking and tells its
 * listeners of the journey states.
 */
internal typealias TrackingServicePort = AnalyticsTracker

internal interface CicoRequirementsSaveContinuation

/**
 * The be-out service and its tracking service port, under the names ClientResponse uses.
 */
internal typealias CicoPaymentViewModel = BeOutServiceImpl

internal val BeOutServiceImpl.requirementsSave: AnalyticsTracker
    get() = trackingServicePort
