package com.zalririx.sdk.internal

/**
 * The kinds of tracking monitors; each monitor and its listeners are registered under one.
 */
enum class PowerType {
    POSITION,
    ACTIVITY,
    POWER,
    CONNECTIVITY,
    LIFECYCLE,
    CLOCK_INFO,
    BLUETOOTH_STATUS,
    TRACKING_IDLE,
    IDLE_ANALYTICS,
}
