package com.zalririx.sdk.internal

import androidx.work.WorkManager
import app.provider.ScopedProvided
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The listener that FlushingWorker hands each flush result to: the result goes to the shared
 * flow of flush results that the trackers manager and the tracking session collect.
 */
internal class FlushListenerProvider(
    private val flushResultsProvider: ScopedProvided<MutableSharedFlow<FlushResult2>>,
) : ScopedProvided<(FlushResult2) -> Unit> {
    override fun get(): (FlushResult2) -> Unit =
        SdkServiceModule.wrapFlushResults(flushResultsProvider.get())
}

/**
 * The flusher of a tracker's event batches, as FlushingWorker calls it.
 */
internal class EventsFlushingMarker(private val flusher: EventsBatchesFlusher) : Marker5 {
    override fun flushEventsBatches2(trackerId: TrackerId, lateEvents: Boolean): FlushResult =
        flusher.flushEventsBatches(trackerId, lateEvents)
}

internal class Marker5Provider(
    private val flusherProvider: ScopedProvided<EventsBatchesFlusher>,
) : ScopedProvided<Marker5> {
    override fun get(): Marker5 = EventsFlushingMarker(flusherProvider.get())
}

/**
 * The ticker of the work tagged TIMER_WORK_TAG that TickerWorker ticks.
 */
internal class InternalWorkerTickerProvider(
    private val workManagerProvider: ScopedProvided<WorkManager>,
) : ScopedProvided<WorkerTickerImpl> {
    override fun get(): WorkerTickerImpl =
        WorkerTickerImpl(workManagerProvider.get(), "TIMER_WORK_TAG") { message: String ->
            Logger2.debug("WorkerTickerImpl", message)
        }
}
