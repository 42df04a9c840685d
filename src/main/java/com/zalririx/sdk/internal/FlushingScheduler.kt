/*
 * Schedules event flushing through WorkManager for one tracker, and while started it also flushes
 * whenever a lifecycle callback reports that the app was activated. startFlushing registers that
 * callback and flushes at once, and stopFlushing unregisters it. startFlushingForClosing flushes
 * with a fixed 10-second interval and leaves the callback alone. Every flush enqueues an immediate
 * request, so a newer one replaces one still pending.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.SyncIntervalTrackerClientOption

internal class FlushingScheduler(
    private val workManagerFacade: WorkManagerFacadeImpl,
    observers: FlushingObservers,
    private val lifeCycleMonitor: MarkedStateHandler,
    private val tracker: SdkTrackerImpl
) : FlushScheduler, Marker7 {

    /**
     * Reads trackerId at each event rather than capturing it, and skips the flush while it is
     * null.
     */
    private val flushingCallback = LifeCycleEventAdapter {
        val trackerId = tracker.trackerId

        if (it.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED && trackerId != null) {
            // Flush each time the SDK App goes to the foreground.
            flushNow(trackerId)
        }
    }

    init {
        Logger2.debug("WorkManagerFlushingScheduler", "init()")
    }

    override fun flushNow(trackerId: TrackerId) {
        Logger2.debug("WorkManagerFlushingScheduler", "flushNow() for trackerId=$trackerId")

        // Uses the first sync-interval client option, in milliseconds, or the default when the
        // tracker has none; for example a syncInterval of 30000 gives Duration.ofMillis(30000).
        workManagerFacade.enqueueImmediateFlushing(
            trackerId,
            flushingTrackerClientOption
                ?.let { o -> Duration.ofMillis(o.syncInterval.toLong()) }
                ?: SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL
        )
    }

    override fun startFlushing(trackerId: TrackerId) {
        Logger2.debug("WorkManagerFlushingScheduler", "startFlushing() for trackerId=$trackerId")

        with(lifeCycleMonitor) {
            register(flushingCallback)
        }

        workManagerFacade.enqueueImmediateFlushing(
            trackerId,
            flushingTrackerClientOption
                ?.let { o -> Duration.ofMillis(o.syncInterval.toLong()) }
                ?: SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL
        )
    }

    override fun startFlushingForClosing(trackerId: TrackerId) {
        Logger2.debug("WorkManagerFlushingScheduler", "startFlushingForClosing() for trackerId=$trackerId")

        workManagerFacade.enqueueImmediateFlushing(
            trackerId,
            FALLBACK_INTERVAL
        )
    }

    override fun stopFlushing(trackerId: TrackerId) {
        Logger2.debug("WorkManagerFlushingScheduler", "stopFlushing() for trackerId=$trackerId")

        with(lifeCycleMonitor) {
            unregister(flushingCallback)
        }
    }

    private companion object {

        /**
         * 10000 ms, that is 10 seconds, the interval passed when flushing for closing.
         */
        val FALLBACK_INTERVAL = Duration.ofMillis(10000L)

    }

    /**
     * Recomputed on each read, so changes to the tracker's client options take effect at the next
     * flush.
     */
    private val flushingTrackerClientOption: SyncIntervalTrackerClientOption?
        get() = tracker.clientOptions.filterIsInstance<SyncIntervalTrackerClientOption>().firstOrNull()


    /**
     * The calls of JourneyStateManager under their names there.
     */
    fun startFlushing2(trackerId: TrackerId) = startFlushing(trackerId)

    fun startFlushingForClosing2(trackerId: TrackerId) = startFlushingForClosing(trackerId)

    fun stopFlushing2(trackerId: TrackerId) = stopFlushing(trackerId)
}
