/*
 * Persists tracking events for one tracker id in the events store and answers whether a close
 * event is stored. Closing is simply pushing a close event, so it follows the same save path as
 * any other event.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

internal class TrackingEventBuffer(
    private val eventsSqliteAdapter: EventsStore,
    private val trackerId: TrackerId
) {

    /**
     * Used only for the closed state check; while it is null, pushEvent never logs that error.
     */
    var currentTracker: TrackingSession? = null

    init {
        Logger.debug("kh", "new TrackingEventBufferImpl()")
    }


    fun pushEvent(trackingEvent: TrackingEvent) {
        // A closed tracker only triggers an error log; the event is still saved below.
        if (currentTracker?.trackerData?.state == TrackerState.CLOSED) {
            Logger.error("kh", "pushEvent() should not be called, tracker is closed!")
        }

        eventsSqliteAdapter.saveEvent(trackerId, trackingEvent)
    }

    fun isCloseEventPending(): Boolean {
        // Loads every stored event for this tracker on each call, since the limit is
        // Int.MAX_VALUE, so the cost grows with the number stored.
        val all = eventsSqliteAdapter.loadEvents(trackerId, Int.MAX_VALUE).events.any {
            it is CloseEvent
        }
        Logger.debug("kh", "isCloseEventPending(): $all")
        return all
    }

    /**
     * Stores the close event; from then on isCloseEventPending reports it until the events are
     * flushed.
     */
    fun close(closeEvent: CloseEvent) = pushEvent(closeEvent)
}
