package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import retrofit2.Retrofit

/**
 * Factory to create [ZalririxStsClient] using a [Retrofit] instance from the [StsRetrofitProvider].
 */
internal class StsApiFactory(
    private val module: SdkServiceModule,
    private val retrofitProvider: StsRetrofitProvider
) : ScopedProvided<ZalririxStsClient> {

    /**
     * Builds a new client on every call, using whatever Retrofit the provider returns.
     */
    override fun get(): ZalririxStsClient {
        val retrofit = retrofitProvider.get()

        return ZalririxStsClient(retrofit)
    }
}
