package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class InfoProviderFactory(
    private val module: SdkServiceModule,
    private val infoHttpAdapterProvider: ScopedProvided<AuthorizedApiClient>,
    private val bridgeProvider: ScopedProvided<DispatcherBridge>,
) : ScopedProvided<ServerClock2> {
    override fun get(): ServerClock2 {
        // Each get() builds a new ServerClock2 from the current info adapter and bridge.
        return ServerClock2(infoHttpAdapterProvider.get(), bridgeProvider.get())
    }
}
