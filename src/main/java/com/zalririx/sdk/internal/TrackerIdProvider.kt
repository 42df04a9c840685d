package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * Sends a tracker's checkout and tracking events to the SDK's server.
 */
internal interface TrackerIdProvider {
    suspend fun sendCheckoutEventSuspend(trackerId: TrackerId): ApiOutcome<*>

    fun sendTrackingEvents(trackerId: TrackerId, trackingEvents: List<TrackingEvent>): ApiOutcome<*>

    fun sendTrackingEventsBlocking(trackerId: TrackerId, trackingEvents: List<TrackingEvent>): ApiOutcome<*>
}
