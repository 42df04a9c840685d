package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.JsonElement

/**
 * The recorder of the check-in attempt's events.
 */
internal interface CheckInRecorder

/**
 * A data event under the argument names the check-in recorder gives.
 */
internal fun DataEvent(
    type: String,
    data: JsonElement,
    eventSource: TrackingEventSource,
    timestamp: ServerClockReading,
): DataEvent = DataEvent(subtype = type, data = data, source = eventSource, timestamp = timestamp)

/**
 * Stores a data event of the tracker, as the check-in recorder calls it.
 */
internal fun EventsStore.saveEvent(trackerId: TrackerId, dataEvent: DataEvent): Long = saveEvent(trackerId, trackingEvent = dataEvent)
