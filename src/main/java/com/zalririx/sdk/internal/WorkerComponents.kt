package com.zalririx.sdk.internal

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
