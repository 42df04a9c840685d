package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class InfoProviderFactory(
    private val module: SdkServiceModule,
    private val infoHttpAdapterProvider: ScopedProvided<AuthorizedApiClient>,
    private val bridgeProvider: ScopedProvided<DispatcherBridge>,
) : ScopedProvided<ServerClockImpl> {
    override fun get(): ServerClockImpl {
        // Each get() builds a new ServerClockImpl from the current info adapter and bridge.
        return ServerClockImpl(infoHttpAdapterProvider.get(), bridgeProvider.get())
    }
}
