package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Creates the TransactionsApi once per holder, using the authorized Retrofit instance.
 */
internal class AuthorizedServiceHolder(authorized: Retrofit) : ConnectivityMarker {
    internal val service =
        authorized.create(TransactionsApi::class.java)

    /**
     * One transaction by its id, and the transactions a page at a time (the next page from the
     * Link header).
     */
    suspend fun transactionById(transactionId: String): Outcome<Transaction, ErrorResponseImpl> =
        HttpRequest.execute { service.getTransactionById(transactionId) }

    @Suppress("UNCHECKED_CAST")
    suspend fun transactions(page: Page): Outcome<PagedContainer<Transaction>, ErrorResponseImpl> =
        HttpRequest.executePaged { fetchPage(this, page) as Response<List<Transaction>> }
}

/**
 * The transaction calls on the adapter type that the history provider holds; the holder is its
 * one implementation.
 */
internal suspend fun ConnectivityMarker.transactionById(transactionId: String) =
    (this as AuthorizedServiceHolder).transactionById(transactionId)

internal suspend fun ConnectivityMarker.transactions(page: Page) =
    (this as AuthorizedServiceHolder).transactions(page)
