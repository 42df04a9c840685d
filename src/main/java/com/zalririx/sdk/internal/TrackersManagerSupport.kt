package com.zalririx.sdk.internal

import android.os.Process
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * The events store's calls under the names the trackers manager uses.
 */
internal fun EventsStore.insertPositionEvent(trackerId: TrackerId, event: TrackingEvent): Long = saveEvent(trackerId, event)

internal fun EventsStore.deleteAll(trackerId: TrackerId) = deleteAllEventsForTracker(trackerId)

/**
 * The server clock's current reading, and the instant it holds.
 */
internal fun ServerClock.now(): ServerClockReading = currentTime()

internal val ServerClockReading.instant: Instant
    get() = time

/**
 * When this process started, on the elapsed-realtime clock.
 */
internal object ProcessInfo {
    val startElapsedRealtime: Long
        get() = Process.getStartElapsedRealtime()
}

/**
 * The check-in request that tells the journey state machine a tracker was resumed.
 */
internal typealias TrackerResumedEvent = TrackerResumed
