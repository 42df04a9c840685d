/*
 * Fetches one page of transactions using the page's item count and after cursor. A successful JSON
 * body is decoded into a transaction list with the headers kept, and a failure comes back as an
 * error response with its error body.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.internal.SerializationModules.defaultJson
import retrofit2.Response

internal suspend fun fetchPage(
    service: AuthorizedServiceHolder,
    page: Page
): Response<*> {
    val response = service.service.getTransactions(page.items(), page.after())
    return when {
        response.isSuccessful -> Response.success(
            defaultJson.decodeFromJsonElement(
                TransactionListSerializer,
                response.body()!!
            ), response.headers()
        )
        else -> Response.error<Any>(response.errorBody()!!, response.raw())
    }
}
