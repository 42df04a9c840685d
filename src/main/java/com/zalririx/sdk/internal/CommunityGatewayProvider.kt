package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class CommunityGatewayProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<Any> {
    override fun get(): Any {
        // Each call creates a new ServiceClient. A non-Retrofit value throws ClassCastException.
        return ServiceClient(retrofitProvider.get() as Retrofit)
    }
}
