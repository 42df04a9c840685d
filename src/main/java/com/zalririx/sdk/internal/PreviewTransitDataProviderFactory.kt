package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.preview.PreviewTransitDataProvider

internal class PreviewTransitDataProviderFactory constructor(
    private val module: SdkServiceModule,
    private val previewTransitDataProviderProvider: ga.b_2<PreviewTransitDataProvider>,
    private val regionConfigHttpAdapterProvider: AuthorizedServiceProvider,
    private val bridgeProvider: ga.b_2<DispatcherBridge>
) : ga.b_2<TariffRepository> {

    /**
     * Each call resolves all three providers and builds a new TariffRepository. The arguments go
     * in the order adapter, preview provider, bridge.
     */
    override operator fun get(): TariffRepository {
        val previewTransitDataProvider = previewTransitDataProviderProvider.get()
        val regionConfigHttpAdapter = regionConfigHttpAdapterProvider.get()
        val bridge = bridgeProvider.get()
        return TariffRepository(
            regionConfigHttpAdapter, previewTransitDataProvider, bridge
        )
    }
}
