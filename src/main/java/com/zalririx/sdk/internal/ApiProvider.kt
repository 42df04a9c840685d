package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class ApiProvider(private val module: SdkServiceModule, private val retrofitProvider: RetrofitFactory) :
    ScopedProvided<TrackerApiClient> {
    /**
     * On each get, the provider fetches the Retrofit instance and asks the module for a tracker
     * API.
     */
    override fun get(): TrackerApiClient {
        val retrofit = retrofitProvider.get() as Retrofit
        return module.createTrackerApi(retrofit)
    }
}
