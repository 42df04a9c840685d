package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Schedules the upload of a tracker's stored events.
 */
internal interface FlushScheduler {
    fun flushNow(trackerId: TrackerId)

    fun startFlushing(trackerId: TrackerId)

    fun startFlushingForClosing(trackerId: TrackerId)

    fun stopFlushing(trackerId: TrackerId)
}
