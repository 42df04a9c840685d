package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class CompanionApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<CompanionApi> {
    /**
     * Each get creates the companion endpoints on a new Retrofit; nothing is cached here.
     */
    override fun get(): CompanionApi = retrofitFactory.get().create(CompanionApi::class.java)
}
