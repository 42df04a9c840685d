package com.zalririx.sdk.internal

internal class PositionAreaMonitor(val positionMonitor: PositionMonitor, area: Area) {
    val areaState = AreaState(area)
    val outOfCommunityListener =
        OutOfCommunityPositionListener(this)
}
