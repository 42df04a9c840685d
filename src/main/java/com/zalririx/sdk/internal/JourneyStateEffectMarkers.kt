package com.zalririx.sdk.internal

/**
 * The side effects that JourneyStateEffects lists for a transition. Each one is emitted on the
 * side effects flow as it is; it carries no data.
 */
internal object PrimaryEffect : Observer

internal object SecondaryEffect : Observer

internal object NotReadyEffect : Observer

internal object NotReadyEffectTwo : Observer

internal object NotReadyEffectThree : Observer

internal object ClosedEffect : Observer

/**
 * Appended last to the effects of every transition.
 */
internal object CommonEffects : Observer

internal typealias StartFlushingCommand = StartFlushing

/**
 * Side effects that JourneyTrackingImpl only logs.
 */
internal object UpdateTrackingServiceNotification : Observer

internal object UnableToCheckInAlert : Observer
