package com.zalririx.sdk.internal

/**
 * The position monitor as the tracking session and the client options drive it.
 */
interface PositionMonitor : EventHandler {
    fun getStrategy(): PositionProvider

    fun switchPositionProviderMode(positionProvider: PositionProvider)

    fun setProviderStrategy(positionProvider: PositionProvider)

    fun addListener(positionListener: PositioningAccuracyProvider)

    fun removeListener(positionListener: PositioningAccuracyProvider)

    fun startMonitoring()

    fun stopMonitoring()

    fun logAllPositions()

    fun useElapsedTime()
}
