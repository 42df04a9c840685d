package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Flushes all stored event batches of a tracker; lateEvents marks the pass after it closed.
 */
internal interface MultipleEventsBatchesFlusher {
    fun flushEventsBatches(trackerId: TrackerId, lateEvents: Boolean): FlushResult
}
