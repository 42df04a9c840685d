package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class PassApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<PassApiClient> {
    /**
     * Each get builds a new PassApiClient; nothing is cached here.
     */
    override fun get() = PassApiClient(retrofitFactory.get())
}
