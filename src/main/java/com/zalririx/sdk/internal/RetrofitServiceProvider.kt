/*
 * Builds a new CompanionRemoteSource on each get, using a Retrofit taken from the factory and a
 * CompanionMapper cast from Factories.stateFactory.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import retrofit2.Retrofit

internal class RetrofitServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<CompanionRemoteSource> {

    override fun get(): CompanionRemoteSource {
        val retrofit: Retrofit = retrofitProvider.get()
        val companionMapper = Factories.stateFactory.get() as CompanionMapper
        return CompanionRemoteSource(retrofit, companionMapper)
    }
}
