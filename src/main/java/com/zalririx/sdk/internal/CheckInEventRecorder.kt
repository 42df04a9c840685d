/*
 * Turns a stored check-in attempt into two "checkIn" events for a tracker. The "begin" event takes
 * the attempt's stored reading as its time, and the "success" event takes the server clock's
 * current time. The attempt is loaded from the sync marker and cleared at the end of
 * recordCheckIn. onTrackerStarted only delegates to recordCheckIn.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class CheckInEventRecorder(
    val serverClock: ServerClock,
    val checkInAttemptStorage: SyncMarker,
    val eventsSqliteAdapter: EventsStore
) : CheckInRecorder {

    suspend fun recordCheckIn(trackerId: TrackerId) {
        val checkInAttempt = checkInAttemptStorage.load()
        val attemptReading = checkInAttempt?.reading

        // If no attempt is stored, or the attempt has no reading, no event is written. The storage
        // is still cleared below.
        if (attemptReading != null) {
            eventsSqliteAdapter.saveEvent(
                trackerId = trackerId,
                dataEvent = DataEvent(
                    type = "checkIn",
                    data = buildJsonObject {
                        put("state", "begin")
                    },
                    eventSource = TrackingEventSource.APP,
                    timestamp = attemptReading
                )
            )

            // This is saved after the begin event. Its timestamp is taken when recording runs, not
            // when the attempt happened.
            eventsSqliteAdapter.saveEvent(
                trackerId = trackerId,
                dataEvent = DataEvent(
                    type = "checkIn",
                    data = buildJsonObject {
                        put("state", "success")
                    },
                    eventSource = TrackingEventSource.APP,
                    timestamp = serverClock.currentTime()
                )
            )
        }

        // This runs on both paths, so an attempt without a reading is dropped. It is reached only
        // if both saves return without throwing.
        checkInAttemptStorage.clear()
    }

    /**
     * Once the new tracker has started, the check-in attempt is recorded for it.
     */
    suspend fun onTrackerStarted(trackerId: TrackerId) = recordCheckIn(trackerId)
}
