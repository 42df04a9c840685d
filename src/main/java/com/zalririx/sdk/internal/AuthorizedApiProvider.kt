/*
 * Supplies, on each get, a new payment API client built on the Retrofit instance the factory
 * returns.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class AuthorizedApiProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<PaymentApiClient> {

    override fun get(): PaymentApiClient {
        return PaymentApiClient(retrofitProvider.get())
    }
}
