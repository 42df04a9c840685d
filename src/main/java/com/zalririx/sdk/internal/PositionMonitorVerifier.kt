package com.zalririx.sdk.internal

/**
 * Decorator class to PositionMonitor and location permission verification.
 */
internal class PositionMonitorVerifier(
    val positionMonitor: PositionMonitor,
    val locationVerifier: LocationVerifier,
) : ConsentMarker
