package com.zalririx.sdk.internal

/**
 * Whether the app is in the foreground, as the lifecycle monitor (the one foreground checker) knows it.
 */
internal val MarkedStateHandler.isInForeground: Boolean
    get() = (this as LifecycleEventDispatcher).isAppInForeground

/**
 * The stations last found by beacon.
 */
internal var LastKnownStations.stations: TimedStationsWithBeacon?
    get() = byBeacon
    set(value) {
        byBeacon = value
    }
