/*
 * Builds a RetrofitStationHttpAdapter on each get() from the Retrofit factory's instance.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class StationHttpAdapterProvider(
    private val module: HttpAdapterModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<RetrofitStationHttpAdapter> {
    override fun get(): RetrofitStationHttpAdapter {
        val retrofit = retrofitProvider.get()
        return RetrofitStationHttpAdapter(retrofit)
    }
}
