/*
 * Supplies the scoped value as a ServiceClient built on the Retrofit instance that the factory
 * returns at call time, typed only as Any.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class CommunityGatewayProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory
) : ScopedProvided<Any> {
    override fun get(): Any {
        // Each call creates a new ServiceClient.
        return ServiceClient(retrofitProvider.get())
    }
}
