package com.zalririx.sdk.internal

/**
 * Decorator class to PositionMonitor and location permission verification.
 */
internal class PositionMonitorVerifier(
    private val positionMonitor: PositionMonitor,
    private val locationVerifier: LocationVerifier,
) : ConsentMarker
