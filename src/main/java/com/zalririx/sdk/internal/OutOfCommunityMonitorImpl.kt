package com.zalririx.sdk.internal

/**
 * The out-of-community monitor: watches positions against the community area.
 */
internal typealias OutOfCommunityMonitorImpl = PositionAreaMonitor
