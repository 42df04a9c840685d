/*
 * Passes the page's item count as limit and its after cursor to the owner's tariff service, and
 * returns that service's response unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

/**
 * Fetches one page of tariffs.
 */
internal class PageFetchSuspendFunction(private val owner: AuthorizedTariffApiClient, private val page: Page) {
    suspend operator fun invoke() =
        owner.service.fetchTariffs(limit = page.items(), after = page.after())
}
