/*
 * Creates a new UserPaymentsApiImpl on every get call, built around the HTTP adapter obtained from
 * the authorized API provider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class UserPaymentsProvider(
    private val module: SdkServiceModule,
    private val httpAdapterProvider: AuthorizedApiProvider,
) : ScopedProvided<UserPaymentsApiImpl> {
    override fun get(): UserPaymentsApiImpl {
        val httpAdapter = httpAdapterProvider.get()
        return UserPaymentsApiImpl(
            httpAdapter = httpAdapter
        )
    }
}
