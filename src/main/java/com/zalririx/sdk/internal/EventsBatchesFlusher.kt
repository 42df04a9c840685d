/*
 * Drains a tracker's stored events through the single-batch flusher in a loop, capped at the
 * persistence id read once at the start, so events stored during the flush wait for a later call.
 * A lock taken with tryLock makes a concurrent caller on another thread get ALREADY_IN_USE at once
 * instead of waiting. The first batch result other than SUCCESS_MORE ends the loop and maps onto
 * the matching FlushResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.concurrent.locks.ReentrantLock

/**
 * Flushes the events of a tracker batch by batch, up to the highest persistence id
 * stored when the flush starts.
 */
internal class EventsBatchesFlusher(
    private val eventsSqliteAdapter: EventsStore,
    private val flusher: SingleEventsBatchFlusher
) : MultipleEventsBatchesFlusher {

    override fun flushEventsBatches(
        trackerId: TrackerId,
        lateEvents: Boolean
    ): FlushResult {
        Logger.debug(TAG, "flushEventsBatches() lateEvents=$lateEvents hashCode=${hashCode()}")

        if (!lock.tryLock()) {
            Logger.debug(TAG, "flushEventsBatches() already in use! Will stop")
            return FlushResult.ALREADY_IN_USE
        }

        try {
            val maxPersistenceId = (eventsSqliteAdapter as EventsSqliteAdapter).getMaxPersistenceId(trackerId)
            if (maxPersistenceId == NO_MAX_PERSISTENCE_ID) {
                Logger.debug(TAG, "flushEventsBatches() no events to flush, will stop")
                return FlushResult.SUCCESS
            }

            Logger.debug(TAG, "flushEventsBatches() will flush up to persistenceId=$maxPersistenceId")

            // Every batch uses the same cap, and lateEvents picks which flusher method runs for
            // all of them.
            while (true) {
                val singleBatchResult = if (lateEvents) flusher.flushLateEventsBatch(
                    trackerId, maxPersistenceId
                ) else flusher.flushEventsBatch(
                    trackerId, maxPersistenceId
                )
                if (singleBatchResult != SingleBatchResult.SUCCESS_MORE) {
                    Logger.debug(
                        TAG,
                        "flushEventsBatches() flushing done maxPersistenceId=$maxPersistenceId, singleBatchResult=$singleBatchResult"
                    )
                    return when (singleBatchResult) {
                        SingleBatchResult.SUCCESS_CHECKOUT_SENT -> FlushResult.SUCCESS_CHECKOUT_SENT
                        SingleBatchResult.SUCCESS_CLOSE_SENT -> FlushResult.SUCCESS_CLOSE_SENT
                        SingleBatchResult.SUCCESS -> FlushResult.SUCCESS
                        // This branch cannot be reached because the check above excludes it, but
                        // the when must cover every value.
                        SingleBatchResult.SUCCESS_MORE -> FlushResult.SUCCESS
                        SingleBatchResult.ERROR_TRACKER_CLOSED -> FlushResult.ERROR_TRACKER_CLOSED
                        SingleBatchResult.ERROR -> FlushResult.ERROR
                    }
                }
            }
        } finally {
            // This runs on every exit, including a thrown exception, and only after tryLock has
            // succeeded, because the early return comes before the try.
            lock.unlock()
        }
    }

    /**
     * Each instance has its own lock, so only calls on the same flusher exclude each other.
     */
    private val lock = ReentrantLock()

    companion object {
        const val TAG = "MultipleEventsBatchesFlusherImpl"

        // Returned by the events store when the tracker has no stored events
        private const val NO_MAX_PERSISTENCE_ID = -1L
    }
}
