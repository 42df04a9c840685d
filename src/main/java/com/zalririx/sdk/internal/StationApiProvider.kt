/*
 * Each get call asks the Retrofit factory for an instance and wraps it in a new
 * CustomerCareRepository.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class StationApiProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory,
) : ScopedProvided<CustomerCareRepository> {
    override fun get(): CustomerCareRepository {
        val retrofit = retrofitProvider.get()
        return CustomerCareRepository(retrofit)
    }
}
