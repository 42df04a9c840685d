package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class ApiServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: ExternalComputedDependencyRegistrationFactory,
) : ScopedProvided<Any> {
    /**
     * Builds the service from the fetched Retrofit; the cast fails on any other type.
     */
    override fun get(): Any {
        val retrofit: Retrofit = this.retrofitProvider.get() as Retrofit

        return module.provideApiService(retrofit)
    }
}
