/*
 * Position accuracy strategy reported as DISABLED. Activating it only writes a debug log and never
 * requests high accuracy.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class DisabledHighAccuracyStrategy(positionMonitor: PositionMonitorImpl) : PositionAccuracyStrategy(positionMonitor) {
    override fun getStrategyName() = BackgroundHighAccuracyStrategyName.DISABLED

    override fun activate() {
        AppLogger.debug("DisabledHighAccuracyStrategy", "will not request high accuracy")
    }
}
