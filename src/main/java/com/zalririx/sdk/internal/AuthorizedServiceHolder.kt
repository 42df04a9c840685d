package com.zalririx.sdk.internal

import retrofit2.Retrofit

/**
 * Creates the TransactionsApi once per holder, using the authorized Retrofit instance.
 */
internal class AuthorizedServiceHolder(authorized: Retrofit) : ConnectivityMarker {
    internal val service =
        authorized.create(TransactionsApi::class.java)
}
