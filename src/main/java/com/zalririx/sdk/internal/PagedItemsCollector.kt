/*
 * Follows the nextPage cursor, starting from a null first request and appending each page's items
 * until a page has no next cursor. On the first failure it returns that error and drops the items
 * already gathered.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

internal object PagedItemsCollector {

    suspend fun collectAllPages(fetchPage: CommunitiesPageFunction): Outcome<List<SoldCommunity>, ErrorResponseInternal> {
        val list = mutableListOf<SoldCommunity>()
        var nextPage: String? = null
        do {
            val response = fetchPage(nextPage)
            if (response is Success) {
                val data = response.value
                nextPage = data.nextPage
                list += data.items
            }
            if (response is Failure) {
                return Failure(response.error)
            }
        } while (nextPage != null)
        return Success(list)
    }
}
