/*
 * Supplies a CustomerCareProviderImpl on every get() by passing the StationApiProvider's current
 * value to the module's provideCustomerCareProvider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class HttpAdapterProvider(
    private val module: SdkServiceModule,
    private val httpAdapterProvider: StationApiProvider
) : ScopedProvided<CustomerCareProviderImpl> {
    override fun get(): CustomerCareProviderImpl =
        module.provideCustomerCareProvider(httpAdapterProvider.get())
}
