/*
 * Each get builds a new CompatibilityStateHolder from its three providers, fetched in a fixed
 * order: API client, dispatcher bridge, then state change listener. Whether those instances are
 * reused across calls depends on each provider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided


internal class StateBridgeProvider(
        val module: SdkServiceModule,
    private val infoHttpAdapterProvider: ScopedProvided<AuthorizedApiClient>,
    private val bridgeProvider: ScopedProvided<DispatcherBridge>,
    private val stateChangeListenerProvider: ScopedProvided<StateChangeListener>
) : ScopedProvided<CompatibilityStateHolder> {

    override fun get(): CompatibilityStateHolder {
        
        val infoHttpAdapter = infoHttpAdapterProvider.get()
        val bridge = bridgeProvider.get()
        val stateChangeEventListener = stateChangeListenerProvider.get()
        
        return CompatibilityStateHolder(infoHttpAdapter, bridge, stateChangeEventListener)
    }
}
