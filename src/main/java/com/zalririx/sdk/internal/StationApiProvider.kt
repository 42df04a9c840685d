package com.zalririx.sdk.internal

internal class StationApiProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory,
) : ga.b_2<CustomerCareRepository> {
    /**
     * Each get builds a new repository from the Retrofit instance returned then.
     */
    override fun get(): CustomerCareRepository {
        val retrofit = retrofitProvider.get()
        return CustomerCareRepository(retrofit)
    }
}
