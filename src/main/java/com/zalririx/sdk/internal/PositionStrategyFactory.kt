package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * Creates the appropriate [PositionAccuracyStrategy] based on the strategy name.
 */
internal class PositionStrategyFactory(
    private val positionMonitor: PositionMonitorImpl
) {

    /**
     * Creates a [PositionAccuracyStrategy] for the given strategy name.
     *
     * @param strategyName The strategy to create
     * @return A new strategy instance
     */
    fun createStrategy(strategyName: BackgroundHighAccuracyStrategyName): PositionAccuracyStrategy {
        // The when has no else branch, so adding an enum value stops compilation until it is
        // mapped here. Each call returns a new instance.
        return when (strategyName) {
            BackgroundHighAccuracyStrategyName.DISABLED -> {
                DisabledHighAccuracyStrategy(positionMonitor)
            }

            BackgroundHighAccuracyStrategyName.REPEATING -> {
                RepeatingHighAccuracyStrategy(positionMonitor)
            }

            BackgroundHighAccuracyStrategyName.LIMITED -> {
                // Only LIMITED carries state. Each call gets a fresh LimitedStrategyState, so
                // separately created strategies never share it.
                LimitedHighAccuracyStrategy(positionMonitor, LimitedStrategyState())
            }
        }
    }

}
