package com.zalririx.sdk.internal

internal class AuthorizedServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ga.b_2<RegionConfigClient> {
    /**
     * Each get builds a new RegionConfigClient; nothing is cached here.
     */
    override fun get() = RegionConfigClient(retrofitFactory.get())
}
