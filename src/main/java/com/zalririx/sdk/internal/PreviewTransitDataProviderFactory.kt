/*
 * Each get builds a new TariffRepository from the current values of three providers. They are
 * passed as the region config adapter, then the preview transit data provider, then the dispatcher
 * bridge.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.services.preview.PreviewTransitDataProvider

internal class PreviewTransitDataProviderFactory constructor(
    private val module: SdkServiceModule,
    private val previewTransitDataProviderProvider: ScopedProvided<PreviewTransitDataProvider>,
    private val regionConfigHttpAdapterProvider: AuthorizedServiceProvider,
    private val bridgeProvider: ScopedProvided<DispatcherBridge>
) : ScopedProvided<TariffRepository> {

    override fun get(): TariffRepository {
        val previewTransitDataProvider = previewTransitDataProviderProvider.get()
        val regionConfigHttpAdapter = regionConfigHttpAdapterProvider.get()
        val bridge = bridgeProvider.get()
        return TariffRepository(
            regionConfigHttpAdapter, previewTransitDataProvider, bridge
        )
    }
}
