package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.services.Info

/**
 * Builds the info service on the authorized API client and the dispatcher bridge.
 */
internal class ServiceCallProvider(
    private val module: SdkServiceModule,
    private val authorizedServiceProvider: ScopedProvided<*>,
    private val dispatcherBridgeProvider: ScopedProvided<*>,
) : ScopedProvided<Info> {
    override fun get(): Info = InfoServiceImpl(
        authorizedServiceProvider.get() as AuthorizedApiClient,
        dispatcherBridgeProvider.get() as DispatcherBridge,
    )
}
