/*
 * Stores tracking events per tracker as JSON rows in a SQLDelight database and reads them back.
 * saveEvent serializes an event with the shared defaultJson configuration and returns the row id
 * it got. loadEvents writes that id back into each decoded event's persistenceId, so callers can
 * later pass it to deleteEventsUpTo or compare it with getMaxPersistenceId. Failures on save,
 * decode and max lookup become -1 or skipped rows rather than exceptions. The delete methods catch
 * nothing.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import com.zalririx.sdk.internal.SerializationModules.defaultJson
import com.zalririx.sdk.internal.Logger2.enabled

internal class EventsDelightAdapter(
    private val database: TransactionRunner
) : EventsStore {

    // Returns the persistence id of the stored event, or -1 if it was not stored
    override fun saveEvent(trackerId: TrackerId, trackingEvent: TrackingEvent): Long {
        debug(TAG) {
            "saveEvent() trackerId=${trackerId.value()} " +
                "type=${trackingEvent::class.java.simpleName} " +
                "eventHashCode=${trackingEvent.hashCode()}"
        }

        // An epoch-zero timestamp counts as unspecified. Such an event is never written, and the
        // caller gets the same -1 as for a failed insert.
        if (trackingEvent.timestamp.toEpochMilli() == 0L) {
            debug(TAG) { "Skipping an event with unspecified timestamp" }
            return -1L
        }

        // The insert and the row-id read must run back to back, because SQLite's last insert row
        // id reflects the latest insert on the connection; another insert in between would yield
        // the wrong id.
        return tryBlock(
            block = {
                val eventJson = defaultJson.encodeToString(trackingEvent)
                database.tripQueries.insertEvent(
                    trackerId.value(),
                    trackingEvent::class.java.name,
                    eventJson
                )
                database.tripQueries.lastInsertRowIdQuery()
                    .executeAsOne().toLong()
            },
            onFail = {
                if (enabled) Log.e(TAG, "Failed to save event {}", it)
                -1L
            }
        )
    }

    // Events that cannot be decoded are skipped
    override fun loadEvents(trackerId: TrackerId, maxNumberOfEvents: Int): SortedEventsBatch =
        database.tripQueries
            .queryEvents(
                trackerId = trackerId.value(),
                limit = maxNumberOfEvents
            )
            .executeAsList()
            .mapNotNull {
                // A row with null eventJson maps to null, and a decoding exception is caught and
                // also gives null. mapNotNull drops both, so the batch can hold fewer events than
                // the limit even when that many rows exist.
                try {
                    it.eventJson?.let { json ->
                        defaultJson.decodeFromString<TrackingEvent?>(json)
                    }?.apply {
                        // Copies the row's id onto the decoded event so it can later serve as the
                        // bound for deleteEventsUpTo.
                        persistenceId = it.persistenceId
                    }
                } catch (e: Exception) {
                    if (enabled) e.printStackTrace()
                    null
                }
            }
            .let { SortedEventsBatch(it) }

    override fun deleteEventsUpTo(trackerId: TrackerId, persistenceId: Long) {
        database.tripQueries.deleteEventsUpTo(persistenceId, trackerId.value())

        // changesQuery reports rows changed by the latest statement, so it must follow the delete
        // directly; the count only feeds the debug message.
        val numberOfDeletedEvents = database.tripQueries.changesQuery().executeAsOne()
        debug(TAG) {
            "deleteUpToForTracker() deleted $numberOfDeletedEvents events " +
                "up to persistenceId=$persistenceId for tracker=${trackerId.value()}"
        }
    }

    override fun deleteAllEventsForTracker(trackerId: TrackerId) {
        database.tripQueries.deleteEventsForTracker(trackerId.value())

        val numberOfDeletedEvents = database.tripQueries.changesQuery().executeAsOne()
        debug(TAG) { "deleteAllEventsForTracker() deleted $numberOfDeletedEvents event(s)" }
    }

    // Returns -1 when the tracker has no stored events
    override fun getMaxPersistenceId(trackerId: TrackerId): Long = (try {
        // SQL max over no matching rows yields null, and any exception here is also turned into
        // null.
        database.tripQueries.queryByTracker(trackerId.value()).executeAsOne().max
    } catch (e: Exception) {
        null
    }).let {
        // Both null cases become -1. For example, stored ids 3, 7 and 12 for the tracker give 12,
        // while no rows give -1.
        if (it == null) {
            info(TAG) { "getMaxPersistenceId() didn't find any event" }
            -1L
        } else {
            it
        }
    }

    companion object {
        private const val TAG = "EventsDelightAdapter"
    }
}
