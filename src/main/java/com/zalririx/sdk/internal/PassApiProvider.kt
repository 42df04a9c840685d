package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class PassApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<AuthorizedApiClient> {
    /**
     * Each get builds a new AuthorizedApiClient; nothing is cached here.
     */
    override fun get() = AuthorizedApiClient(retrofitFactory.get())
}
