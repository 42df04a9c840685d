package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal class JourneyFetchSuspend(
    private val service: HistoricalDataProviderImpl,
    private val page: Page
) {
    /**
     * Fetches one page of V3 journeys and converts the response into a result.
     */
    suspend fun fetch() =
        service.getJourneyV3s(page).toResult()
}
