package com.zalririx.sdk.internal

internal class PassApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ga.b_2<AuthorizedApiClient> {
    /**
     * Each get builds a new AuthorizedApiClient; nothing is cached here.
     */
    override fun get() = AuthorizedApiClient(retrofitFactory.get())
}
