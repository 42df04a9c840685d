package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

/**
 * The provider result goes through mapSdkResult before it is returned.
 */
internal suspend fun HistoricalDataProviderImpl.fetchTransactions(page: Page) =
    previewDataProvider.getTransactions(page).mapSdkResult()

/**
 * One page of transactions, fetched as the history's transactions call runs it.
 */
internal class FetchTransactionsCoroutine(
    private val service: HistoricalDataProviderImpl,
    private val page: Page
) {
    suspend fun fetch() = service.fetchTransactions(page)
}
