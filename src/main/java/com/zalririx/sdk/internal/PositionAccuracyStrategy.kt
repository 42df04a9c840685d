package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal abstract class PositionAccuracyStrategy(val positionMonitor: PositionMonitorImpl) {

    /**
     * @return the name of this background high accuracy strategy.
     */
    abstract fun getStrategyName(): BackgroundHighAccuracyStrategyName
    /**
     * Subclasses start their accuracy behaviour here. The name identifies the strategy.
     */
    abstract fun activate()
}
