package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

abstract class PositionAccuracyStrategy(private val positionMonitor: PositionMonitorImpl) {

    /**
     * @return the name of this background high accuracy strategy.
     */
    abstract fun getStrategyName(): BackgroundHighAccuracyStrategyName
    /**
     * Subclasses start their accuracy behaviour here. The name identifies the strategy.
     */
    abstract fun activate()
}
