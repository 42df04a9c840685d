/*
 * Lets the monitor switch to HIGH accuracy at most once per ten-minute window, timed with the
 * device clock.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * Will activate HIGH accuracy positioning only so often
 */
internal class LimitedHighAccuracyStrategy(
    positionMonitor: PositionMonitorImpl,
    private val deviceClock: DeviceClock
) : PositionAccuracyStrategy(positionMonitor) {
    /**
     * Device-clock time of the last request that was actually made. It is null until the first
     * one, so the first activate always requests HIGH accuracy.
     */
    private var lastHighAccuracyRequest: Instant? = null
    override fun getStrategyName() = BackgroundHighAccuracyStrategyName.LIMITED

    override fun activate() {
        val lastRequest = lastHighAccuracyRequest
        // If the last request was 4 minutes ago, 240000 ms is below 600000 ms, so the call only
        // logs. At 10 minutes or more it requests again.
        if (lastRequest != null && lastRequest.durationTo(deviceClock.now()).toMillis() < HIGH_ACCURACY_REQUEST_INTERVAL_IN_MILLIS) {
            Logger2.info(TAG, "HIGH accuracy requests paused")
        } else {
            Logger2.info(TAG, "will request HIGH accuracy")
            positionMonitor.accuracyLevel = PositioningAccuracyLevel.HIGH
            positionMonitor.startMonitoring()

            positionMonitor.updateInterval(30000L)
            // Set only on the requesting branch, so paused calls do not push the window forward.
            lastHighAccuracyRequest = deviceClock.now()
        }
    }

    companion object {
        private const val TAG = "LimitedHighAccuracyStrategy"
        /**
         * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
         */
        private const val HIGH_ACCURACY_REQUEST_INTERVAL_IN_MILLIS: Long = 10 * 60 * 1000
    }
}
