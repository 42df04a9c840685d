/*
 * Wraps the client's communities call as a suspend function from a Page to its Communities.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal class CommunitiesPageFunction(
    private val client: AuthorizedApiClientContract
) : suspend (Page) -> Communities {
    override suspend fun invoke(page: Page): Communities = client.getCommunities(page)
}
