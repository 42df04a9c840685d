package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * In this strategy we keep the positioning system in HIGH accuracy and check every sixty seconds.
 */
internal class RepeatingHighAccuracyStrategy(positionMonitor: PositionMonitorImpl) :
    PositionAccuracyStrategy(positionMonitor) {

    /**
     * Requests HIGH accuracy and starts monitoring before setting the interval.
     */
    override fun activate() {
        Logger2.i(TAG, "will request HIGH accuracy")
        positionMonitor.accuracyLevel = PositioningAccuracyLevel.HIGH
        positionMonitor.startMonitoring()
        // 60000 ms is the sixty-second check interval.
        positionMonitor.updateInterval(60000L)
    }

    override fun getStrategyName() = BackgroundHighAccuracyStrategyName.REPEATING

    private companion object {
        const val TAG = "RepeatingHighAccuracyStrategy"
    }
}
