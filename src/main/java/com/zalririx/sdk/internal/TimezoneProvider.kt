package com.zalririx.sdk.internal

import java.util.TimeZone

/**
 * The device's clock settings that the clock info monitor reports.
 */
internal interface TimezoneProvider {
    fun currentTimeZoneId(): String
}

/**
 * The device's own clock: its default time zone.
 */
internal class SystemClock : TimezoneProvider {
    override fun currentTimeZoneId(): String = TimeZone.getDefault().id
}

/**
 * Tells a clock info listener of an event.
 */
internal fun ResultCallback.onClockInfo(event: Any) = accept(event)

/**
 * The lifecycle monitor, as the tracking session looks it up in the monitor registry.
 */
internal typealias LifecycleTrackingMonitor = LifecycleEventDispatcher
