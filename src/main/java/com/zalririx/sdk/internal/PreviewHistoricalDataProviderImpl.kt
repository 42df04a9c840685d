/*
 * Routes transaction lookups to transactionHttpAdapter and journey lookups to journeyHttpAdapter,
 * converting each adapter result with toApiResult. Only the journey list post-processes its
 * results.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider

internal class PreviewHistoricalDataProviderImpl(
    private val transactionHttpAdapter: ConnectivityMarker,
    private val journeyHttpAdapter: JourneyHttpAdapter,
    journeyQueryOptionsApplier: JourneyQueryOptionsApplier,
) : PreviewHistoricalDataProvider {


    override suspend fun getTransactionById(transactionId: String): ApiResult<Transaction> {
        return transactionHttpAdapter.transactionById(transactionId).toApiResult()
    }

    override suspend fun getTransactions(page: Page): ApiResult<PagedContainer<Transaction>> {
        return transactionHttpAdapter.transactions(page).toApiResult()
    }

    override suspend fun getJourneyV3ById(journeyId: String): ApiResult<JourneyV3> {
        return journeyHttpAdapter.journeyV3ById(journeyId).toApiResult()
    }

    override suspend fun getJourneyV3s(
        page: Page,
        journeyQueryOptions: HistoricalDataProvider.JourneyQueryOptions
    ): ApiResult<PagedContainer<JourneyV3>> {
        // Only the page goes to the adapter, and journeyQueryOptions applies locally after the
        // response. mapOnSuccess leaves failures untouched. Filtering after paging shrinks pages:
        // a response of 20 journeys, 3 without legs, returns 17.
        return journeyHttpAdapter.journeyV3s(page).toApiResult().mapOnSuccess { container: PagedContainer<JourneyV3> ->
            // Journeys without legs are dropped unless empty journeys are requested
            val items = if (journeyQueryOptions.includeEmptyJourneys()) {
                container.items
            } else {
                container.items.filter { it.legs.isNotEmpty() }
            }
            // copy keeps the container's other fields from the response and replaces only the
            // items.
            container.copy(items = items)
        }
    }
}
