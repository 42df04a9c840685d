/*
 * Retrofit endpoints for the current user's transactions. One returns a page of transactions as
 * raw JSON, by item count and optional after cursor. The other returns a single typed Transaction
 * by id.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.json.JsonObject
import com.zalririx.sdk.api.domains.invoice.Transaction
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsApi {
    @GET("v2/users/me/transactions")
    suspend fun getTransactions(
        @Query("items") items: Int,
        @Query("after") after: String?,
    ): Response<JsonObject>

    @GET("v2/users/me/transactions/{transactionId}")
    suspend fun getTransactionById(
        @Path("transactionId") transactionId: String,
    ): Response<Transaction>
}
