package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

/**
 * The provider result goes through mapSdkResult before it is returned.
 */
internal suspend fun HistoricalDataProviderImpl.fetchTransactions(page: Page) =
    previewDataProvider.getTransactions(page).mapSdkResult()
