/*
 * Assembles a new PositionMonitorImpl on each get by calling get on every injected provider and
 * passing the results as named arguments. Each dependency is resolved at the moment get runs, so
 * whether monitors share instances depends on those providers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope

internal class TrackingServiceProvider(
    private val module: PlaceholderMarker,
    private val positionProviderFactory: ScopedProvided<PositionProviderSelector>,
    private val serverClock: ScopedProvided<ServerClock>,
    private val locationVerifier: ScopedProvided<LocationProviderDetector>,
    private val stationLookupInformer: ScopedProvided<StationLookupSwitch>,
    private val journeyStateInformer: ScopedProvided<JourneyStateHolder>,
    private val positionStrategyHandlerFactory: ScopedProvided<StuckPositionHolder>,
    private val telemetryService: ScopedProvided<TelemetryRepository>,
    private val sdkScope: ScopedProvided<CoroutineScope>,
    private val stateChangeEventListener: ScopedProvided<StateChangeListener>
) : ScopedProvided<PositionMonitorImpl> {

    /**
     * Kotlin evaluates the named arguments in written order, so each provider's get runs before
     * the next one's.
     */
    override fun get(): PositionMonitorImpl {
        return PositionMonitorImpl(
            positionProviderFactory = positionProviderFactory.get(),
            serverClock = serverClock.get(),
            locationVerifier = locationVerifier.get(),
            stationLookupInformer = stationLookupInformer.get(),
            journeyStateInformer = journeyStateInformer.get(),
            positionStrategyHandlerFactory = positionStrategyHandlerFactory.get(),
            telemetryService = telemetryService.get(),
            sdkScope = sdkScope.get(),
            stateChangeEventListener = stateChangeEventListener.get()
        )
    }
}
