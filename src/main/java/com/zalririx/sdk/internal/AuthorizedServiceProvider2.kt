package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class AuthorizedServiceProvider2(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<AuthorizedApiProvider> {
    /**
     * Each call takes a Retrofit instance from the factory and hands it to the module.
     */
    override fun get(): AuthorizedApiProvider {
        val authorized: Retrofit = retrofitProvider.get()
        return module.provideAuthorizedApiProvider(authorized)
    }
}
