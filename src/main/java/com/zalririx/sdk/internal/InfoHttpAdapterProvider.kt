/*
 * Provider that builds a new InfoServiceImpl on each get call from the adapter and bridge
 * providers.
 */
package com.zalririx.sdk.internal

import app.provider.b_2

class InfoHttpAdapterProvider(
    private val module: SdkServiceModule,
    private val infoHttpAdapterProvider: b_2<InfoHttpAdapter>,
    private val bridgeProvider: b_2<DispatcherBridge>,
) : b_2<InfoServiceImpl> {
    /**
     * Both providers are queried on every call.
     */
    override fun get(): InfoServiceImpl =
        InfoServiceImpl(
            infoHttpAdapter = infoHttpAdapterProvider.get(),
            bridge = bridgeProvider.get(),
        )
}
