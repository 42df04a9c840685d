/*
 * Builds a GpsLocationProvider on each get call. Every call resolves all seven dependencies from
 * their providers and passes them to LocationModule.provideFusedLocationTracker. Nothing is cached
 * here, so whether instances are shared depends on those providers and on the module.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided as ScopedProvider
import com.zalririx.sdk.api.utils.LocationPermissionChecker

/**
 * Builds GpsLocationProvider instances from the scoped providers of each dependency.
 */
internal class LocationTrackerProvider(
    private val module: LocationModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: ScopedProvider<ServerClock>,
    private val locationVerifierProvider: ScopedProvider<LocationProviderDetector>,
    private val locationPermissionCheckerProvider: ScopedProvider<LocationPermissionChecker>,
    private val locationStatusHandlerProvider: LocationStatusHandlerProvider,
    private val locationSettingsChangeHandlerProvider: LocationSettingsChangeHandlerProvider,
    private val dispatcherProvider: DispatcherProviderFactory
) : ScopedProvider<GpsLocationProvider> {
    /**
     * The arguments follow the order of the module factory's parameters, and each provider's get
     * runs on every call.
     */
    override fun get() = module.provideFusedLocationTracker(
        contextProvider.get(),
        serverClockProvider.get(),
        locationVerifierProvider.get(),
        locationPermissionCheckerProvider.get(),
        locationStatusHandlerProvider.get(),
        locationSettingsChangeHandlerProvider.get(),
        dispatcherProvider.get()
    )
}
