/*
 * Runs one paged journey query as a suspend call and converts the service's response with
 * toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.HistoricalDataProvider

internal class JourneyFetchSuspend(
    private val service: HistoricalDataProviderImpl,
    private val page: Page,
    private val queryOptions: HistoricalDataProvider.JourneyQueryOptions
) {
    suspend fun fetch() =
        service.getJourneyV3s(page, queryOptions).toResult()
}
