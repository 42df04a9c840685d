/*
 * On each get(), fetches a Retrofit instance from the factory and has the module build an
 * AuthorizedServiceHolder from it.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class AuthorizedServiceHolderProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<AuthorizedServiceHolder> {
    override fun get(): AuthorizedServiceHolder {
        val retrofit = retrofitProvider.get()
        return module.authorizedApi(retrofit)
    }
}
