package com.zalririx.sdk.internal

import android.os.SystemClock
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.ActivityEvent

/**
 * A listener of the activity monitor: it takes each activity event and hears of failures.
 */
internal typealias ActivityListener = ExceptionCallback

/**
 * The listener type that a tracking monitor is unregistered with.
 */
internal typealias LocationUpdatesMonitor = ValueListener

/**
 * Hands a detected activity event to [this] listener.
 */
internal fun ActivityListener.onLocationResult(event: ActivityEvent) = accept(event)

/**
 * The server time of a wall-clock [instant] on this device, e.g. the time of an activity result.
 */
internal fun ServerClock.makeReading(instant: Instant): ServerClockReading =
    toServerTime(
        Duration.ofMillis(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - instant.toEpochMilli()))
    )

/**
 * Whether additional communities are configured, as the beacon lookup keeps it.
 */
internal typealias ConfirmedFlag = AdditionalCommunitiesState
