/*
 * Binds one area's state to a position monitor through an out-of-community listener that is given
 * this object, so the listener can reach both the monitor and the area state.
 */
package com.zalririx.sdk.internal

internal class PositionAreaMonitor(val positionMonitor: PositionMonitor, area: Area) {
    val areaState = AreaState(area)
    val outOfCommunityListener =
        OutOfCommunityPositionListener(this)

    /**
     * Returns the same listener instance, typed as a PositioningAccuracyProvider.
     */
    val listener: PositioningAccuracyProvider
        get() = outOfCommunityListener

    /**
     * Stops receiving positions; the area state is kept.
     */
    fun stop() {
        positionMonitor.removeListener(outOfCommunityListener)
    }
}
