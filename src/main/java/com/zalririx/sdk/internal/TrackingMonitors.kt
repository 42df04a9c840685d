package com.zalririx.sdk.internal

/**
 * The monitors of a tracking session under the name the session uses.
 */
internal typealias TrackingMonitors = MonitorRegistry
