/*
 * Builds a new CommunityHttpAdapter around the factory's Retrofit result on each get, so no
 * adapter instance is kept between calls.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class CommunityHttpAdapterProvider constructor(
    private val module: ApiServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<Any> {
    /**
     * Retrofit is fetched on every get.
     */
    override fun `get`(): Any = CommunityHttpAdapter(retrofitProvider.`get`())
}
