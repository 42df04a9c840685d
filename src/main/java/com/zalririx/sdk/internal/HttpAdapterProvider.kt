package com.zalririx.sdk.internal

/**
 * Builds the customer care provider from the station API provider's value on every get.
 */
internal class HttpAdapterProvider(
    private val module: SdkServiceModule,
    private val httpAdapterProvider: StationApiProvider
) : ga.b_2<CustomerCareProviderImpl> {
    override fun get(): CustomerCareProviderImpl =
        module.provideCustomerCareProvider(httpAdapterProvider.get())
}
