/*
 * Uploads a batch of tracking events for one tracker through the tracking API's late-event
 * endpoint, using the token read from storage at call time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

internal class UploadTrackingEventsLambda(
    private val client: TrackingApiClient,
    private val trackerId: TrackerId,
    private val events: List<TrackingEvent>,
) {
    suspend fun invoke(): Any? {
        // Position events are normalized before sending, all other events pass unchanged, and map
        // keeps the original order.
        return client.trackingApi.sendLateEventBatch(
            trackerId.value(),
            client.trackingTokenStorage.getToken(),
            events.map { if (it is PositionEvent) it.normalize() else it },
        )
    }
}
