/*
 * Builds a new UserServiceImpl on each get, pulling every dependency from its provider. The user
 * adapter and the consent marker are cast to concrete types, so a provider returning another type
 * fails with ClassCastException. Station strategies are passed as a list, position-based before
 * beacon-based.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TrackingClientFactory(
    private val module: SdkServiceModule,
    private val userHttpAdapterProvider: CommunityGatewayProvider,
    private val dispatcherProvider: DispatcherProviderFactory,
    private val clientOptionsListenerProvider: ScopedProvided<ConsentMarker>,
    private val stationProviderSource: ScopedProvided<StationLookupCoordinator>
) : ScopedProvided<UserServiceImpl> {


    override fun get(): UserServiceImpl {
        val userHttpAdapter = userHttpAdapterProvider.get() as ServiceClient
        val dispatchers: DispatcherProvider = dispatcherProvider.get()
        val clientOptionsListener: ConsentMarker = clientOptionsListenerProvider.get()
        val stationProvider: StationLookupCoordinator = stationProviderSource.get()
        val stationStrategiesAsList: List<StationStrategy> =
            (stationProvider as StationLookupCoordinator).let { listOf(it.stationsByPositionStrategy, it.stationsByBeaconStrategy) }
        return UserServiceImpl(userHttpAdapter, dispatchers, clientOptionsListener as PositionMonitorVerifier, stationStrategiesAsList)

    }

}
