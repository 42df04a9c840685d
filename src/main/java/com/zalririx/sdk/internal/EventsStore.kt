package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * Keeps the tracking events of each tracker until they are uploaded.
 */
internal interface EventsStore {
    /**
     * @return the persistence id of the stored event, or -1 if it was not stored.
     */
    fun saveEvent(trackerId: TrackerId, trackingEvent: TrackingEvent): Long

    fun loadEvents(trackerId: TrackerId, maxNumberOfEvents: Int): SortedEventsBatch

    fun deleteEventsUpTo(trackerId: TrackerId, persistenceId: Long)

    fun deleteAllEventsForTracker(trackerId: TrackerId)

    fun getMaxPersistenceId(trackerId: TrackerId): Long
}
