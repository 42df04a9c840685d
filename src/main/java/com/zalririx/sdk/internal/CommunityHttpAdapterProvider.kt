package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class CommunityHttpAdapterProvider constructor(
    private val module: ApiServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<Any> {
    /**
     * Retrofit is fetched on every get, and the cast throws if another type is supplied.
     */
    override fun `get`(): Any = CommunityHttpAdapter(retrofitProvider.`get`() as Retrofit)
}
