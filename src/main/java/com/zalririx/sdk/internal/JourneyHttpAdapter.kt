package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The journeys endpoints: a journey by its id or by its tracker's id, and the journeys a page at
 * a time.
 */
internal interface JourneyHttpAdapter : Marker4 {
    suspend fun fetchTracker(id: TrackerId): ApiOutcome<*>

    suspend fun journeyV3ById(journeyId: String): Outcome<JourneyV3, ErrorResponseImpl>

    suspend fun journeyV3s(page: Page): Outcome<PagedContainer<JourneyV3>, ErrorResponseImpl>
}
