/*
 * Lists communities with the page's items and after cursor, or nulls without a page.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal suspend fun loadPage(pageLoader: AuthorizedCommunityApiClient, page: Page?) =
    pageLoader.apiService.listCommunities(
        items = page?.items(),
        after = page?.after()
    )
