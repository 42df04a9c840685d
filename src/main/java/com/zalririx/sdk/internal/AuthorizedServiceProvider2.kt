/*
 * Builds an AuthorizedApiProvider on each get() call by taking a Retrofit instance from the
 * factory and handing it to the module.
 */
package com.zalririx.sdk.internal

import retrofit2.Retrofit

internal class AuthorizedServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ga.b_2<AuthorizedApiProvider> {
    override fun get(): AuthorizedApiProvider {
        val authorized: Retrofit = retrofitProvider.get()
        return module.provideAuthorizedApiProvider(authorized)
    }
}
