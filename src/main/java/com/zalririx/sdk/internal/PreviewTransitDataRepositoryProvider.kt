/*
 * Supplies PreviewTransitDataRepository instances assembled from the tariff API and the product
 * data API, each obtained from its own provider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class PreviewTransitDataRepositoryProvider(
    private val sdkServiceModule: SdkServiceModule,
    private val zalririxTariffApiProvider: ZalririxTariffApiProvider,
    private val productDataApiProvider: ProductDataApiProvider
) : ScopedProvided<PreviewTransitDataRepository> {

    /**
     * Each call asks both providers again and returns a new repository. The tariff API becomes the
     * tariff adapter and the product data API becomes the community adapter.
     */
    override fun get(): PreviewTransitDataRepository {

        val zalririxTariffApi = zalririxTariffApiProvider.get()
        val productDataApi = productDataApiProvider.get()
        return PreviewTransitDataRepository(
            tariffHttpAdapter = zalririxTariffApi,
            communityHttpAdapter = productDataApi
        )
    }

}
