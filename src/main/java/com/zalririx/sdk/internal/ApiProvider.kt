/*
 * Each get call takes a Retrofit instance from the factory and has the module build a new tracker
 * API client from it.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ApiProvider(private val module: SdkServiceModule, private val retrofitProvider: RetrofitFactory) :
    ScopedProvided<TrackerApiClient> {
    override fun get(): TrackerApiClient {
        val retrofit = retrofitProvider.get()
        return module.createTrackerApi(retrofit)
    }
}
