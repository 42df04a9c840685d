package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Turns the telemetry uploads on while the SDK is activated and no journey is tracked, and off
 * otherwise: TelemetryFlowCombiner works out the activation, toggleTelemetryWorkManager applies it.
 */
internal class TelemetryActivationSwitch(
    sdkScope: CoroutineScope,
    sdkStates: Flow<Any?>,
    trackingStates: Flow<Any?>,
    telemetrySender: TelemetrySender
) {
    private val combiner = TelemetryFlowCombiner(sdkScope, sdkStates, trackingStates, telemetrySender)

    val activationChanges: Flow<TrackingActivated> = combiner.trackerLifeCycleState

    suspend fun onActivationChanged(activated: TrackingActivated) = combiner.toggleTelemetryWorkManager(activated)
}

/**
 * True when telemetry may be uploaded.
 */
internal typealias TrackingActivated = Boolean

/**
 * The SDK counts as activated once it has left Sync.
 */
internal fun lifeCycleMapper(sdkState: Any?): Flow<Boolean> = flowOf(sdkState != JourneyStateWithTracker.Sync)

/**
 * TrackingActivationCheck decides: true only when activated and not tracking.
 */
internal suspend fun trackingActivation(isTracking: Boolean, isActivated: Boolean): TrackingActivated =
    suspendCoroutineUninterceptedOrReturn { TrackingActivationCheck(it).invoke(isTracking, isActivated, it) }

/**
 * Only TelemetryEventRecorder is both the telemetry repository and a TelemetrySender, so only it
 * reaches the switch.
 */
internal val TelemetrySender.workmanager: TelemetryWorkScheduler
    get() = (this as TelemetryEventRecorder).workmanager
